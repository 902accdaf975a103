package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.no2space.tools.md5.Md5Java;

public class EditPasswordOperation extends BaseOperation {

	private String mNewPw;

	public EditPasswordOperation(String pw) {
		mNewPw = pw;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=edituserpwd";

		mPostParams = new RequestParams();
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("useroldpassword", User.getCurrentUser().getPassword());
		mNewPw = Md5Java.getMD5String(mNewPw).toUpperCase();
		mPostParams.put("usernewpassword", mNewPw);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		User user = User.getCurrentUser();
		user.setPassword(mNewPw);
		User.setCurrentUser(user);

		mActivity.didSucceed(this);
	}

}
