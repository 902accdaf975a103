/*
 * Saves a shipping address for the current user: an address that already has a shipping id goes to
 * the edit endpoint, one without goes to the add endpoint, and the server's reply replaces the
 * held address.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Address;
import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class AddEditAddrOperation extends BaseOperation {
	public Address mAddr;
	
	public AddEditAddrOperation(Address address) {
		super();
		mAddr = address;
	}

	@Override
	protected void initParams() {
		mPostParams = new RequestParams();
		// A null shipping id marks a new address; only the edit call also carries that id.
		if (mAddr.getShippingid() != null) {
			//编辑地址api
			mSubUrl = "/webApi/App_Api.ashx?action=editshippingaddress";
			mPostParams.put("shippingid", mAddr.getShippingid());
		} else {
			//添加地址api
			mSubUrl = "/webApi/App_Api.ashx?action=addshippingaddressinfo";
		}
		mPostParams.put("isdefault", mAddr.isdefault());
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("zipcode", "000000");
		mPostParams.put("address", mAddr.getAddress());
		mPostParams.put("shipTo", mAddr.getShipTo());
		mPostParams.put("cellphone", mAddr.getCellphone());
		mPostParams.put("regionSelectorValue", mAddr.getRegionid());
	}

	@Override
	protected void didSucceed(JSONObject result) {
		if (result != null) {
			// The held address is replaced by the parsed response body, so callers reading mAddr
			// afterwards see the server's copy; with a null body the original is kept.
			mAddr = Address.fromJSON(result.toString());
		}
		mActivity.didSucceed(this);
	}

}
