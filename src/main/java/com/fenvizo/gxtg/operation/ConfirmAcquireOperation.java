/*
 * Posts a confirmdelivered request for one order with the current user's credentials. On success
 * it tells the activity, or the fragment when no activity is set.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class ConfirmAcquireOperation extends BaseOperation {

	private String mOrderId;

	public ConfirmAcquireOperation(String orderId) {
		mOrderId = orderId;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_API.ashx?action=confirmdelivered";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("orderid", mOrderId);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		// Exceptions thrown by either callback are not caught here.
		if (mActivity != null) mActivity.didSucceed(this);
		else mFragment.didSucceed(this);
	}

}
