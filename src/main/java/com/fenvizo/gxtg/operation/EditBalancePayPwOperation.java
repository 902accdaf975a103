/*
 * Changes the balance payment password. The old and new passwords are MD5-hashed and uppercased,
 * then posted with the user's credentials. On success the cached current user is marked as having
 * a payment password.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import com.loopj.android.http.RequestParams;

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
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		// The fields are replaced by their uppercased hashes, so after this call the object holds
		// only the hashed forms.
		mOldPw = Md5Java.getMD5String(mOldPw).toUpperCase();
		mNewPw = Md5Java.getMD5String(mNewPw).toUpperCase();
		mPostParams.put("oldpaypwd", mOldPw);
		mPostParams.put("newpaypwd", mNewPw);
	}

	@Override
	protected void didSucceed(JSONObject result) {

		User user = User.getCurrentUser();
		// The changed user is written back through setCurrentUser, the same way the other
		// operations update the cached user.
		user.setPaypwdisnull(false);
		User.setCurrentUser(user);

		mActivity.didSucceed(this);
	}

}
