/*
 * Disables a button and counts down in its label, for example "Send(59)", then restores the
 * original label and enables the button again when the timer finishes.
 */
package com.fenvizo.gxtg.tools;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 按钮倒计时: 计时中按钮不可点, 结束后恢复文字
 */
public class CountDownButtonHelper {
	private Button mButton;
	private String mText;
	private CountDownTimer mTimer;

	public CountDownButtonHelper(final Button button, final String text, int max, int interval) {
		mButton = button;
		mText = text;
		// 多加一点时间, 让第一次onTick显示完整的秒数
		mTimer = new CountDownTimer(max * 1000L + 50, interval * 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds come from integer division: with max 60 the first tick arrives
				// near 60050 ms and shows 60, and 59990 ms shows 59.
				mButton.setText(mText + "(" + (millisUntilFinished / 1000) + ")");
			}

			@Override
			public void onFinish() {
				mButton.setEnabled(true);
				mButton.setText(mText);
			}
		};
	}

	public void start() {
		mButton.setEnabled(false);
		mTimer.start();
	}
}
