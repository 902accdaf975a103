package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.HashMap;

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
		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
		mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
		mGetParamsMap.put("skuid", mSkuid);
		mGetParamsMap.put("quantity", "" + mQuantity);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			mQuantity = JsonUtils.intObject(result, "quantity");
			mActivity.didSucceed(this);
		} catch (Exception e) {
			mActivity.didFail();
		}
	}
}
