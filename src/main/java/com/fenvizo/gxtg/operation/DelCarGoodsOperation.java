/*
 * Removes items from the current user's shopping cart by posting the credentials together with the
 * skuid value given at construction.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class DelCarGoodsOperation extends BaseOperation {

	/**
	 * Sent to the server unchanged as the single skuid parameter, with no splitting or checking
	 * here.
	 */
	private String mSkuids;

	public DelCarGoodsOperation(String skuids) {
		mSkuids = skuids;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=delcart";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("skuid", mSkuids);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		// The response body is not read. Only an exception thrown by the activity's didSucceed
		// leads to didFail.
		try {
			mActivity.didSucceed(this);
		} catch (Exception e) {
			mActivity.didFail();
		}
	}
}
