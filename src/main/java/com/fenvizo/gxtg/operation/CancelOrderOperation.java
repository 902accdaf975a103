/*
 * Posts a clearorderpay request with the current user's id, name and password plus the order id,
 * then notifies the attached caller once it succeeds.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class CancelOrderOperation extends BaseOperation {

	private String mOrderId;
	public CancelOrderOperation(String orderId) {
		mOrderId = orderId;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_API.ashx?action=clearorderpay";

		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("orderid", mOrderId);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try{
			// The activity callback is used when one is set, and the fragment only otherwise. Any
			// exception from either callback is caught and dropped.
			if(mActivity!=null)
			mActivity.didSucceed(this);
			else
			mFragment.didSucceed(this);
		}catch(Exception e){}
	}
}
