/*
 * Resets a password without reading the cached user. The phone number is sent as the user name and
 * the new password is MD5-hashed and uppercased. Success is passed straight to the activity.
 */
package com.fenvizo.gxtg.operation;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.no2space.tools.md5.Md5Java;

public class FindPasswordOperation extends BaseOperation {

	private String mPhone;
	private String mPassword;

	public FindPasswordOperation(String phone, String password) {
		mPhone = phone;
		mPassword = password;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=getPwd";
		mPostParams = new RequestParams();
		mPostParams.put("username", mPhone);
		mPassword = Md5Java.getMD5String(mPassword).toUpperCase();
		mPostParams.put("newPwd", mPassword);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		mActivity.didSucceed(this);
	}

}
