/*
 * Dialog showing a QR code of an order id. onCreate reads the UserOrder stored under "order" in
 * the host Activity's Intent, encodes its order id with ZXing as a 220 dp square and puts it in
 * the image view. If encoding throws WriterException, the description text changes to a failure
 * message instead. The Activity passed in must carry that extra.
 */
package com.fenvizo.gxtg.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.model.UserOrder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 线下核销二维码: 内容为所在Activity的Intent中 "order" 订单的订单号
 */
public class QRDialog extends Dialog {

	private Activity mContext;

	public QRDialog(Activity context) {
		super(context, R.style.CustomDialog);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(mContext).inflate(R.layout.qr_dialog, null);
		setContentView(view);
		setCanceledOnTouchOutside(true);
		// When the extra is absent, order is null and the getOrderid call below throws.
		UserOrder order = (UserOrder) mContext.getIntent().getSerializableExtra("order");
		ImageView imgQr = (ImageView) findViewById(R.id.img_qr);
		// 220 dp in pixels, for example 660 at density 3.
		int size = (int) (220 * mContext.getResources().getDisplayMetrics().density);
		try {
			imgQr.setImageBitmap(createQRCode(order.getOrderid(), size));
		} catch (WriterException e) {
			((TextView) findViewById(R.id.tv_qr_desc)).setText("二维码生成失败");
		}
	}

	private Bitmap createQRCode(String content, int size) throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Asks for a quiet border of 1 module around the code.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels are stored row by row, so module (x, y) goes at index y * width + x.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		// ARGB_8888 takes 4 bytes per pixel, about 1.7 MB for 660 x 660.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
