/*
 * Adds a product to the current user's favorites or removes it. A flag picks the endpoint, the
 * user's credentials are posted with the product id, and success is reported only to the activity.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class CollectOperation extends BaseOperation {

	private boolean mIsCollect;
	private String mProductid;

	public CollectOperation(boolean isCollect, String productid) {
		mIsCollect = isCollect;
		mProductid = productid;
	}

	@Override
	protected void initParams() {
		// True selects addfavorites and false selects delfavorite. Both endpoints receive the same
		// four parameters.
		if (mIsCollect) {
			mSubUrl = "/webApi/App_Api.ashx?action=addfavorites";
		} else {
			mSubUrl = "/webApi/App_Api.ashx?action=delfavorite";
		}
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("productid", mProductid);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		mActivity.didSucceed(this);
	}

}
