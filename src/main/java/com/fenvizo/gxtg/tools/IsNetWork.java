/*
 * Reports whether the device currently has a connected active network.
 */
package com.fenvizo.gxtg.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class IsNetWork {

	/**
	 * 当前是否有可用网络
	 */
	public static boolean isNetworkAvalible(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as offline.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, or one that is not yet connected, returns false.
		return info != null && info.isConnected();
	}
}
