/*
 * Dialog that inflates the upgrade_condition layout, shows the given message and closes when the
 * acknowledge button is pressed.
 */
package com.fenvizo.gxtg.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvizo.gxtg.R;

/**
 * 开店升级条件对话框: 显示服务器返回的说明和"知道了"按钮
 */
public class UpgradeConditionDialog extends Dialog {

	private Context mContext;
	private String mMsg;

	public UpgradeConditionDialog(Context context, String msg) {
		super(context, R.style.CustomDialog);
		mContext = context;
		// Kept until onCreate, because the text view exists only after the layout is inflated.
		mMsg = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(mContext).inflate(R.layout.upgrade_condition, null);
		setContentView(view);
		((TextView) findViewById(R.id.tv_condition_msg)).setText(mMsg);
		findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
