/*
 * Builds a loading dialog in code: a vertical, centred layout with a spinner above white message
 * text on a translucent black background, using the CustomDialog style. Touches outside the dialog
 * do not close it.
 */
package com.fenvizo.gxtg.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvizo.gxtg.R;

/**
 * 加载进度框: 转圈加提示文字
 */
public class CustomerProgress extends Dialog {

	public CustomerProgress(Context context, String msg) {
		super(context, R.style.CustomDialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// 16 dp converted to pixels, for example 32 px at density 2.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		// The alpha 0xCC is 204 of 255, about 80% opaque.
		layout.setBackgroundDrawable(new ColorDrawable(0xCC000000));
		layout.addView(new ProgressBar(context));
		TextView tvMsg = new TextView(context);
		tvMsg.setText(msg);
		tvMsg.setTextColor(Color.WHITE);
		layout.addView(tvMsg);
		setContentView(layout);
		// Only outside touches are blocked; the dialog stays cancelable by default, so the back
		// key still cancels it.
		setCanceledOnTouchOutside(false);
	}
}
