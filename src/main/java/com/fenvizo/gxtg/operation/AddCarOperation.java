package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import java.util.HashMap;

import org.json.JSONObject;

public class AddCarOperation extends BaseOperation {
	private String mSkuid = "";
	private String mQuantity = "";
	
	
	public AddCarOperation(String skuid, String quantity) {
		super();
		mSkuid = skuid;
		mQuantity = quantity;
	}


	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=addcart";
		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
		mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
		mGetParamsMap.put("skuid", mSkuid);
		mGetParamsMap.put("quantity", mQuantity);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		mActivity.didSucceed(this);
	}

}
