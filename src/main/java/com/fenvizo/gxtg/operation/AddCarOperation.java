/*
 * Posts a cart addition of one SKU and quantity for the current user; the response body is not
 * read, and the calling activity is simply told it succeeded.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class AddCarOperation extends BaseOperation {
	private String mSkuid = "";
	private String mQuantity = "";
	
	
	/**
	 * Both values are sent to the server exactly as given, with no checks made here.
	 */
	public AddCarOperation(String skuid, String quantity) {
		super();
		mSkuid = skuid;
		mQuantity = quantity;
	}


	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=addcart";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("skuid", mSkuid);
		mPostParams.put("quantity", mQuantity);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		mActivity.didSucceed(this);
	}

}
