/*
 * Posts the editable profile fields of the given User with the current user's credentials. On
 * success the cached current user is replaced with the user parsed from the response.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class EditUserInfoOperation extends BaseOperation {
	/**
	 * Supplies only the profile values. Authentication always comes from the cached current user.
	 */
	private User mUser;

	public EditUserInfoOperation(User user) {
		mUser = user;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=editmemberinfo";

		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("realname", mUser.getRealname());
		mPostParams.put("email", mUser.getEmail());
		mPostParams.put("cellphone", mUser.getCellphone());
		mPostParams.put("qq", mUser.getQq());
		mPostParams.put("microsignal", mUser.getMicrosignal());
		mPostParams.put("regionid", mUser.getRegionid());
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			if (result != null) {
				User user = User.fromJSON(result.toString());
				// The parsed user gets the cached password and user name copied in before it
				// becomes the current user, because the other operations read these as their
				// credentials.
				user.setPassword(User.getCurrentUser().getPassword());
				user.setUser_name(User.getCurrentUser().getUser_name());
				User.setCurrentUser(user);
				mActivity.didSucceed(this);
			} else {
				mActivity.didFail("修改失败");
			}

		} catch (Exception e) {
			mActivity.didFail("修改失败");
		}
	}

}
