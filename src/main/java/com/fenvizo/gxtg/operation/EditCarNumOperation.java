/*
 * Sets the quantity of one cart line by posting the skuid and the requested quantity with the
 * user's credentials. The quantity returned by the server replaces mQuantity before the activity
 * is told. mPosition is never sent and is only kept on the object for the callback receiver.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class EditCarNumOperation extends BaseOperation {

	public String mSkuid;
	public int mQuantity;
	public int mPosition;

	public EditCarNumOperation(String skuid, int quantity, int position) {
		mSkuid = skuid;
		mQuantity = quantity;
		mPosition = position;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=updatecartinfo";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("skuid", mSkuid);
		// The int is sent as text, e.g. 2 becomes "2".
		mPostParams.put("quantity", "" + mQuantity);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			// From here on mQuantity holds the server's value rather than the requested one. A
			// missing field or a failing callback goes to didFail.
			mQuantity = JsonUtils.intObject(result, "quantity");
			mActivity.didSucceed(this);
		} catch (Exception e) {
			mActivity.didFail();
		}
	}
}
