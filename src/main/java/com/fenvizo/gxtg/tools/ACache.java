/*
 * File cache keyed by string. Each key maps to a file named after key.hashCode() inside the ACache
 * folder of the app cache directory, and the file holds either UTF-8 text or one serialized
 * object. get(Context) keeps one instance per directory path in a static map under a lock. Read
 * and write errors are printed and swallowed, so the getters return null rather than throw. Text
 * and objects share file names, so only the last write for a key survives, and reading it back
 * with the getter of the other kind gives no usable value.
 */
package com.fenvizo.gxtg.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单文件缓存: 每个key一个文件, 存放在应用缓存目录的ACache下
 */
public class ACache {
	/**
	 * Static, so instances outlive the activities that asked for them; the map is keyed by the
	 * directory's absolute path.
	 */
	private static Map<String, ACache> mInstanceMap = new HashMap<String, ACache>();
	private File mCacheDir;

	private ACache(File cacheDir) {
		mCacheDir = cacheDir;
		mCacheDir.mkdirs();
	}

	public static synchronized ACache get(Context ctx) {
		File dir = new File(ctx.getCacheDir(), "ACache");
		// Every context of the same app resolves to the same path and so shares one instance.
		ACache cache = mInstanceMap.get(dir.getAbsolutePath());
		if (cache == null) {
			cache = new ACache(dir);
			mInstanceMap.put(dir.getAbsolutePath(), cache);
		}
		return cache;
	}

	private File newFile(String key) {
		// The folder is recreated on each access in case clear, or the system clearing app caches,
		// removed it.
		mCacheDir.mkdirs();
		// Two keys with equal hashCode values map to one file and overwrite each other.
		return new File(mCacheDir, String.valueOf(key.hashCode()));
	}

	/**
	 * 保存字符串
	 */
	public void put(String key, String value) {
		try {
			// FileOutputStream truncates an existing file, so put replaces the old value; a null
			// value makes the next line throw after truncation, leaving an empty file that get
			// returns as "".
			FileOutputStream out = new FileOutputStream(newFile(key));
			try {
				out.write(value.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取字符串, 不存在时返回null
	 */
	public String get(String key) {
		File file = newFile(key);
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				// The buffer is sized from the file length, the loop reads until it is full or the
				// stream ends, and the string is built only from the bytes actually read.
				byte[] data = new byte[(int) file.length()];
				int len = 0;
				while (len < data.length) {
					int n = in.read(data, len, data.length - len);
					if (n < 0) break;
					len += n;
				}
				return new String(data, 0, len, "UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 保存序列化对象
	 */
	public void put(String key, Serializable value) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(newFile(key)));
			try {
				out.writeObject(value);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Deletes a partly written file, so getAsObject later finds no file and returns null.
			newFile(key).delete();
		}
	}

	/**
	 * 读取序列化对象, 不存在或读取失败时返回null
	 */
	public Object getAsObject(String key) {
		File file = newFile(key);
		if (!file.exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				// Returns an Object; the caller casts it to the type that was stored.
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 清空缓存
	 */
	public void clear() {
		// listFiles returns null when the folder is missing; only the files directly inside are
		// deleted and the folder itself stays.
		File[] files = mCacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
