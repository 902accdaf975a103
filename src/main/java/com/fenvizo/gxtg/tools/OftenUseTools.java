/*
 * Helpers for screen width, the network check and picking a photo to crop. openPhotoAlbum or
 * openCamera starts a system activity with request code 20 or 21. The caller's onActivityResult
 * must pass its arguments to photoForResult, which works out the image path and opens
 * CropImageActivity with "path" and "type" extras under the caller's request code. The camera path
 * is kept in a static field between the two calls, so a second openCamera overwrites it and a
 * process restart loses it.
 */
package com.fenvizo.gxtg.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenvizo.gxtg.activity.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 常用工具
 */
public class OftenUseTools {
	/** 相册请求码 */
	private static final int REQUEST_ALBUM = 20;
	/** 拍照请求码 */
	private static final int REQUEST_CAMERA = 21;
	/** 拍照输出文件 */
	private static String sCameraPath;

	public static int getDeviceWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean isOnline(Context context) {
		return IsNetWork.isNetworkAvalible(context);
	}

	/**
	 * 打开系统相册
	 */
	public static void openPhotoAlbum(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	/**
	 * 打开系统相机, 照片写到sCameraPath
	 */
	public static void openCamera(Activity activity) {
		// Prefers the external cache directory and falls back to the internal one when
		// getExternalCacheDir returns null.
		File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
		File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
		sCameraPath = file.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the photo to this file: URI, so its result Intent carries no data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * 取得相册或相机的图片路径后打开裁剪页面, 裁剪结果以"cropImagePath"返回
	 */
	public static void photoForResult(int requestCode, int resultCode, Intent data, Activity activity,
			int cropRequestCode, String type) {
		// Cancelled or failed picks are ignored.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		String path = null;
		if (requestCode == REQUEST_CAMERA) {
			// A camera result uses the path saved by openCamera, since its Intent has no image
			// data.
			path = sCameraPath;
		} else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
			// An album result is copied into the cache, so the cropper always gets a plain file
			// path whatever the URI scheme.
			path = copyToCache(activity, data.getData());
		}
		// This also stops when the camera never wrote the file, or when the copy failed and
		// returned null.
		if (path == null || !new File(path).exists()) {
			return;
		}
		Intent intent = new Intent(activity, CropImageActivity.class);
		intent.putExtra("path", path);
		intent.putExtra("type", type);
		activity.startActivityForResult(intent, cropRequestCode);
	}

	// 把相册返回的图片(file或content地址)复制到缓存目录
	private static String copyToCache(Context context, Uri uri) {
		File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				// read returns -1 at the end of the stream; the loop also stops if a read returns
				// 0.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			// null tells photoForResult that the copy failed, and it then opens nothing.
			return null;
		}
	}
}
