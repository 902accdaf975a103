/*
 * Binds a WeChat account to the current user by posting its openid, nickname and avatar. On
 * success it writes those same three values into the shared current user before notifying the
 * activity.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class BoundWechatOperation extends BaseOperation {
	private String mOpenId = "";
	private String mNickName = "";
	private String mAvatar = "";
	
	public BoundWechatOperation(String openid, String nickname, String avatar) {
		super();
		mOpenId = openid;
		mNickName = nickname;
		mAvatar = avatar;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=bindingwx";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("openid", mOpenId);
		mPostParams.put("nickname", mNickName);
		mPostParams.put("avatar", mAvatar);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		// The stored user is updated from the values that were sent, not from the response body,
		// which is not read.
		User user = User.getCurrentUser();
		user.setOpenid(mOpenId);
		user.setWxnickname(mNickName);
		user.setWxavatar(mAvatar);
		User.setCurrentUser(user);
		mActivity.didSucceed(this);
	}

}
