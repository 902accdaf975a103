/*
 * Fetches the current user's shipping addresses by POST and parses the "address" array into a list
 * that callers read from mAddrList after the success callback.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Address;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import com.loopj.android.http.RequestParams;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListOperation extends BaseOperation {
	public List<Address> mAddrList;

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=shippingaddress";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			JSONArray jsonArray = JsonUtils.jsonArray(result, "address");
			// With no "address" array, the list stays as it was (null on a fresh instance) and
			// success is still reported; a parse exception reports failure instead.
			if (jsonArray != null) {
				mAddrList = Address.fromJSONS(jsonArray.toString());
			}
			mActivity.didSucceed(this);
		} catch (Exception e) {
			mActivity.didFail();
		}
	}

}
