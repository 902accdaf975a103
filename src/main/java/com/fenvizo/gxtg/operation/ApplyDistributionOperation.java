/*
 * Submits the current user's application with WeChat id, real name and phone, then copies the
 * status the server returns into the shared current user before notifying the activity.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 申请成为企业分销商
 * 
 */
public class ApplyDistributionOperation extends BaseOperation {
	/**微信号*/
	private String mWechat;
	/**真实姓名*/
	private String mRealname;
	private String mCellphone;
	
	public ApplyDistributionOperation(String wechat, String realname, String cellphone) {
		super();
		mWechat = wechat;
		mRealname = realname;
		mCellphone = cellphone;
	}


	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Distribution_API.ashx?action=application";
		mPostParams = new RequestParams();
		mPostParams.put("wechat", mWechat);
		mPostParams.put("realname", mRealname);
		mPostParams.put("cellphone", mCellphone);
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
	}

	@Override
	protected void didSucceed(JSONObject result) {
		// Any exception while reading the status or updating the user reports failure instead of
		// success.
		try {
			User user = User.getCurrentUser();
			int status = JsonUtils.intObject(result, "status");
			user.setDistributorstatus(status);
			// The updated user is stored back so that later reads of the current user see the new
			// distributor status.
			User.setCurrentUser(user);
			mActivity.didSucceed(this);
		} catch (Exception e) {
			mActivity.didFail();
		}
	}

}
