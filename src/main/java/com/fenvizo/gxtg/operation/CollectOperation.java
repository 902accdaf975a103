package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import java.util.HashMap;

import org.json.JSONObject;

public class CollectOperation extends BaseOperation {

	private boolean mIsCollect;
	private String mProductid;

	public CollectOperation(boolean isCollect, String productid) {
		mIsCollect = isCollect;
		mProductid = productid;
	}

	@Override
	protected void initParams() {
		if (mIsCollect) {
			mSubUrl = "/webApi/App_Api.ashx?action=addfavorites";
		} else {
			mSubUrl = "/webApi/App_Api.ashx?action=delfavorite";
		}
		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
		mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
		mGetParamsMap.put("productid", mProductid);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		mActivity.didSucceed(this);
	}

}
