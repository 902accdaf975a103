/*
 * Confirmation dialog showing a recipient name, avatar and amount, with a payment-password field.
 * The values come from the four-argument constructor and are bound in onCreate, with the avatar
 * loaded asynchronously. Confirm checks that the password is not empty and passes it to the
 * DialogClick listener without closing the dialog. Close dismisses the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvizo.gxtg.R;

public class WeChatMoneyDialog extends Dialog implements android.view.View.OnClickListener{
	
	private Button mBtnCancel;
	private Button mBtnConfirm;
	private Activity mContext;
	private DialogClick mDialogClick;

	private EditText mEtPassword;
	private TextView mTvName;
	private ImageView mImgHead;
	private TextView mTvMoney;

	/**
	 * Set only by the four-argument constructor; with the one-argument constructor they stay null
	 * when onCreate binds them.
	 */
	private String mName,mHeadImg,mMoney;

	public WeChatMoneyDialog(Activity context) {
		super(context, R.style.CustomDialog);
		mContext = context;
	}

	public WeChatMoneyDialog(Activity context, String name, String headImg, String money) {
		super(context, R.style.CustomDialog);
		mContext = context;
		mName = name;
		mHeadImg = headImg;
		mMoney = money;
	}

	public void setDialogClick(DialogClick dialogClick){
		mDialogClick = dialogClick;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(mContext).inflate(R.layout.get_money, null);
		setContentView(view);
		mBtnCancel = (Button) findViewById(R.id.btn_close);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);

		mEtPassword = (EditText) findViewById(R.id.et_password);
		mImgHead = (ImageView) findViewById(R.id.img_head);
		mTvName = (TextView) findViewById(R.id.tv_wx_name);
		mTvMoney = (TextView) findViewById(R.id.tv_money);

		mTvName.setText(mName);
		mTvMoney.setText(mMoney);
		ImageUtils.imgLoader(mContext).displayImage(mHeadImg,mImgHead,ImageUtils.options);

		mBtnCancel.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// An empty field shows a toast and keeps the dialog open.
			if(TextUtils.isEmpty(mEtPassword.getText())){
				Toast.makeText(mContext,"支付密码不能为空",Toast.LENGTH_SHORT).show();
			}else {
				// The dialog is not dismissed here, so the listener decides when to close it.
				// setDialogClick must be called before confirm is pressed.
				mDialogClick.getPassword(mEtPassword.getText().toString());
			}
			break;
		case R.id.btn_close:
			this.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Receives the entered password as plain text on each confirm with a non-empty field.
	 */
	public interface DialogClick {
		public void getPassword(String password);
	}

}
