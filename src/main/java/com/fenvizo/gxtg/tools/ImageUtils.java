/*
 * Shared Universal Image Loader setup. The same placeholder icon is used while loading, for an
 * empty URI and on failure, with memory and disk caching, and these options become the loader's
 * defaults the first time imgLoader is called.
 */
package com.fenvizo.gxtg.tools;

import android.content.Context;

import com.fenvizo.gxtg.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageUtils {

	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.iconfont_morentupian)
			.showImageForEmptyUri(R.mipmap.iconfont_morentupian)
			.showImageOnFail(R.mipmap.iconfont_morentupian)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	/**
	 * 图片加载器, 第一次使用时初始化
	 */
	public static ImageLoader imgLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// init runs only once per process; later calls reuse the first configuration.
		if (!loader.isInited()) {
			// The application context is used, so the singleton loader does not keep an Activity
			// alive.
			loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.defaultDisplayImageOptions(options)
					.build());
		}
		return loader;
	}
}
