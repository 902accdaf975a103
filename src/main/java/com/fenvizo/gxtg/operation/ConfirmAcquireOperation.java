package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfirmAcquireOperation extends BaseOperation {

	private String mOrderId;

	public ConfirmAcquireOperation(String orderId) {
		mOrderId = orderId;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_API.ashx?action=confirmdelivered";
		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
		mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
		mGetParamsMap.put("orderid", mOrderId);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		if (mActivity != null) mActivity.didSucceed(this);
		else mFragment.didSucceed(this);
	}

}
