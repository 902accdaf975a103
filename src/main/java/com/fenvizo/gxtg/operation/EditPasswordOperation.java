/*
 * Changes the login password. The old and new passwords are MD5-hashed and uppercased and sent
 * with the user name only. On success the cached user's password is replaced with the new hash.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.no2space.tools.md5.Md5Java;

public class EditPasswordOperation extends BaseOperation {

	private String mOldPw;
	private String mNewPw;

	public EditPasswordOperation(String oldPw, String pw) {
		mOldPw = oldPw;
		mNewPw = pw;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=edituserpwd";

		mPostParams = new RequestParams();
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("useroldpassword", Md5Java.getMD5String(mOldPw).toUpperCase());
		// The new hash is kept in the field because didSucceed stores it as the cached password,
		// which the other operations send as userpassword.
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
