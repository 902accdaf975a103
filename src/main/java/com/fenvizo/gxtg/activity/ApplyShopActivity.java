/*
 * Collects a name, phone number and etWeixinNo value and submits them as an application.
 * submitApply checks the fields in order and shows only the first failing message. When every
 * check passes, it opens the waiting dialog and posts an ApplyDistributionOperation. didSucceed
 * closes the dialog and, for that operation, shows a success toast and finishes the screen.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.ApplyDistributionOperation;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.RegexUtils;

/**
 * @ClassName: ApplyShopActivity.java 
 * @Description: 申请成为代言人页面
 */
public class ApplyShopActivity extends BaseActivity
{
	@Bind(R.id.et_name) EditText etName;
	@Bind(R.id.et_phone) EditText etPhone;
	@Bind(R.id.et_weixin_no) EditText etWeixinNo;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_shop);
        ButterKnife.bind(this);
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        mTvTitle.setText("成为代言人");
    }
    
    @OnClick(R.id.btn_submit)
    public void submitApply(){
    	if (TextUtils.isEmpty(etName.getText()))
		{
			showShortToast("名字不能为空!");
		}
		else if (TextUtils.isEmpty(etPhone.getText()))
		{
			showShortToast("手机号不能为空!");
		}
		else if (!RegexUtils.checkMobile(etPhone.getText().toString()))
		{
			showShortToast("手机号格式不正确!");
		}
		else
		{
			String phone = etPhone.getText().toString();
			String name = etName.getText().toString();
			waittingDialog();
			ApplyDistributionOperation applyDistributionOperation = new ApplyDistributionOperation(etWeixinNo.getText().toString(), name, phone);
			applyDistributionOperation.startPostRequest(this);
		}
    }
    
	@Override
	public void didSucceed(BaseOperation operation)
	{
		// The dialog is closed for any succeeded operation, before the type check.
		stopCusDialog();
		if (operation.getClass().equals(ApplyDistributionOperation.class)) 
		{
			showShortToast("提交成功");
			finish();
		}
	}
}
