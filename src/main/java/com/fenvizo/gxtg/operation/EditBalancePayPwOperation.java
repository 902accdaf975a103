package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import java.util.HashMap;

import org.json.JSONObject;
import org.no2space.tools.md5.Md5Java;

public class EditBalancePayPwOperation extends BaseOperation {
	private String mOldPw;
	private String mNewPw;

	public EditBalancePayPwOperation(String oldPw, String newPw) {
		mOldPw = oldPw;
		mNewPw = newPw;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=setamountpaypwd";
		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
		mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
		mOldPw = Md5Java.getMD5String(mOldPw).toUpperCase();
		mNewPw = Md5Java.getMD5String(mNewPw).toUpperCase();
		mGetParamsMap.put("oldpaypwd", mOldPw);
		mGetParamsMap.put("newpaypwd", mNewPw);
	}

	@Override
	protected void didSucceed(JSONObject result) {

		User user = User.getCurrentUser();
		user.setPaypwdisnull(false);
		User.setCurrentUser(user);

		mActivity.didSucceed(this);
	}

}
