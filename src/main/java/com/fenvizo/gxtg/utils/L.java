/*
 * Forwards error messages to android.util.Log.e under the given tag.
 */
package com.fenvizo.gxtg.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class L {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
