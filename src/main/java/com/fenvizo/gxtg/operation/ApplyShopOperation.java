package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 申请为优商
 * 
 */
public class ApplyShopOperation extends BaseOperation {

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Distribution_API.ashx?action=distributorsapplication";
		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
		mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
	}

	@Override
	protected void didSucceed(JSONObject result) {
		mActivity.didSucceed(this);
	}

}
