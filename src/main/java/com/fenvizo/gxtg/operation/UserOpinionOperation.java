/*
 * Posts a free-text opinion tied to the current user's id; unlike the other operations it sends no
 * name or password.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class UserOpinionOperation extends BaseOperation {

	private String mOpinion;

	public UserOpinionOperation(String opinion) {
		mOpinion = opinion;
	}
	
	@Override
	protected void initParams() {
		mSubUrl = "/webApi/yijianfankui.ashx?action=Add";
		mPostParams = new RequestParams();
		mPostParams.put("userid",User.getCurrentUser().getUserid());
		mPostParams.put("neirong", mOpinion);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		// The reply body is ignored, so any response that reaches didSucceed counts as accepted.
		mActivity.didSucceed(this);
	}

}
