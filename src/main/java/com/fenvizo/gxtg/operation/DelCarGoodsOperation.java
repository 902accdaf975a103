package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import java.util.HashMap;

import org.json.JSONObject;

public class DelCarGoodsOperation extends BaseOperation {

	private String mSkuids;

	public DelCarGoodsOperation(String skuids) {
		mSkuids = skuids;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=delcart";
		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
		mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
		mGetParamsMap.put("skuid", mSkuids);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			mActivity.didSucceed(this);
		} catch (Exception e) {
			mActivity.didFail();
		}
	}
}
