/*
 * Deletes one shipping address of the current user by posting the credentials and the address's
 * shipping id, then reports success to the activity.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Address;
import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class DelAddrOperation extends BaseOperation {

	/**
	 * Public, so the callback receiver can read back from the finished operation the address whose
	 * id was sent.
	 */
	public Address mAddress;

	public DelAddrOperation(Address address) {
		mAddress = address;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=deleteshippingaddress";

		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("shippingid", mAddress.getShippingid());
	}

	@Override
	protected void didSucceed(JSONObject result) {
		mActivity.didSucceed(this);
	}
}
