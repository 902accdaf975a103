/*
 * Builds its own layout in code, centre-crops the image at the "path" extra to a fixed size,
 * writes it as a JPEG to the cache directory and returns that file's path. A "type" extra equal to
 * PhotoType.Background gives 720x360; anything else gives 300x300. crop sets mCropPath as a side
 * effect and the confirm button reads it. On failure the screen shows a toast and finishes without
 * setting a result.
 */
package com.fenvizo.gxtg.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenvizo.gxtg.enums.PhotoType;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片裁剪: 取中间部分, Logo裁成正方形, Background裁成2:1, 确定后返回"cropImagePath"
 */
public class CropImageActivity extends Activity {
	/**
	 * Absolute path of the saved JPEG; only a successful crop sets it.
	 */
	private String mCropPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView img = new ImageView(this);
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Zero height with weight 1 lets the image fill all the space above the button.
		layout.addView(img, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		Button btnConfirm = new Button(this);
		btnConfirm.setText("确定");
		layout.addView(btnConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(layout);

		boolean wide = PhotoType.Background.getValue().equals(getIntent().getStringExtra("type"));
		Bitmap bitmap = crop(getIntent().getStringExtra("path"), wide ? 720 : 300, wide ? 360 : 300);
		if (bitmap == null) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		img.setImageBitmap(bitmap);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("cropImagePath", mCropPath);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	// 按目标比例取图片中间部分, 缩放到outW*outH并存入缓存目录
	private Bitmap crop(String path, int outW, int outH) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first decode only reads the image's size, without loading pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = 1;
		// The sample size doubles while halving once more still keeps both sides at or above the
		// target. For a 4000x3000 photo and a 300x300 target it goes 1, 2, 4, 8 and stops, because
		// 4000/16 = 250 is below 300. The decoded image is then about 500x375.
		while (opts.outWidth / (opts.inSampleSize * 2) >= outW && opts.outHeight / (opts.inSampleSize * 2) >= outH) {
			opts.inSampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		Bitmap src = BitmapFactory.decodeFile(path, opts);
		if (src == null) {
			return null;
		}
		int w = src.getWidth(), h = src.getHeight();
		// The crop box takes the full width and the height that matches the target ratio. If that
		// is taller than the image, it takes the full height instead. For a 500x375 image and 2:1,
		// ch = 500*360/720 = 250, so the box is 500x250.
		int cw = w, ch = w * outH / outW;
		if (ch > h) {
			ch = h;
			cw = h * outW / outH;
		}
		// The box is centred; for 500x250 inside 375 rows the top offset is (375-250)/2 = 62.
		// Math.max keeps both sides at least 1.
		Bitmap part = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
		Bitmap out = Bitmap.createScaledBitmap(part, outW, outH, true);
		// A timestamped name gives each crop its own file.
		File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A write failure returns null, so onCreate shows a toast and finishes.
			return null;
		}
		mCropPath = file.getAbsolutePath();
		return out;
	}
}
