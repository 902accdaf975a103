/*
 * Shows a custom-styled dialog that asks for a payment password and hands it to a DialogClick
 * listener. The layout is inflated in onCreate, where the title given to the constructor is
 * applied. Confirm checks for empty input before calling the listener, and Close dismisses the
 * dialog.
 */
package com.fenvizo.gxtg.tools;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvizo.gxtg.R;

public class BalancePayDialog extends Dialog implements View.OnClickListener {

	private Activity mContext;
	private Button mBtnCancel;
	private Button mBtnConfirm;
	private EditText mEtPassword;
	private TextView mTvTitle;
	/**
	 * Must be set through setDialogClick before the user confirms a non-empty password, since
	 * onClick calls it without a null check.
	 */
	private DialogClick mDialogClick;
	private String mTitle;
	private final int FLAG_CIRCLE_PHOTO = 9;

	public BalancePayDialog(Activity context) {
		super(context, R.style.CustomDialog);
		this.mContext = context;
	}
	
	public BalancePayDialog(Activity context,String title) {
		super(context, R.style.CustomDialog);
		this.mContext = context;
		this.mTitle = title;
	}

	public void setDialogClick(DialogClick dialogClick) {
		this.mDialogClick = dialogClick;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View dialog = LayoutInflater.from(mContext)
				.inflate(R.layout.balance_pay, null);
		setContentView(dialog);
		mBtnCancel = (Button) findViewById(R.id.btn_close);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
		mEtPassword = (EditText) findViewById(R.id.et_password);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		
		// Replaces any title set in the layout; with the one-argument constructor mTitle is null.
		mTvTitle.setText(mTitle);
		mBtnCancel.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// TextUtils.isEmpty treats only zero-length input as empty, so a password of spaces
			// passes through to the listener.
			if (TextUtils.isEmpty(mEtPassword.getText())) {
				Toast.makeText(mContext,"支付密码不能为空",Toast.LENGTH_SHORT).show();
			} else {
				// The dialog stays open after handing over the password; closing it is left to the
				// listener or the Close button.
				mDialogClick.getPassword(mEtPassword.getText().toString());
			}
			
			break;
		case R.id.btn_close:
			dismiss();
			break;
		
		}
	}

	public interface DialogClick {
		public void getPassword(String password);
	}

}
