/*
 * Uploads an avatar image file from the given path with the user's credentials. The avatar value
 * the server returns is then stored in mUri and on the cached current user.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;

import org.json.JSONObject;

public class EditPhotoOperation extends BaseOperation {

	public String mUri;

	public EditPhotoOperation(String uri) {
		mUri = uri;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_API.ashx?action=editavatar";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		// If the file cannot be attached, the exception is ignored and the request is built
		// without an avatar part.
		try {
			mPostParams.put("avatar", new File(mUri));
		} catch (Exception e) {
		}
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			// mUri is overwritten with the server's value. When that is null the activity gets
			// didFail with a message instead, and any exception ends with no callback at all.
			mUri = JsonUtils.stringObject(result, "avatar");
			if (mUri != null) {
				// 只是为了更新头像
				User user = User.getCurrentUser();
				user.setAvatar(mUri);
				User.setCurrentUser(user);

				mActivity.didSucceed(this);
			} else
				mActivity.didFail("上传失败");

		} catch (Exception e) {
		}
	}
}
