package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Address;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListOperation extends BaseOperation {
	public List<Address> mAddrList;

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=shippingaddress";
		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
		mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			JSONArray jsonArray = JsonUtils.jsonArray(result, "address");
			if (jsonArray != null) {
				mAddrList = Address.fromJSONS(jsonArray.toString());
			}
			mActivity.didSucceed(this);
		} catch (Exception e) {
			mActivity.didFail();
		}
	}

}
