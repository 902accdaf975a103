package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Distribution;
import com.fenvizo.gxtg.model.User;

import java.util.HashMap;

import org.json.JSONObject;

public class DistributionInfoOperation extends BaseOperation {

	public Distribution mDistribution;

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Distribution_API.ashx?action=distributorconter";

		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
		mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
	}

	@Override
	protected void didSucceed(JSONObject result) {
		if (result != null) {
			try {
				mDistribution = Distribution.fromJSON(result.toString());
				mActivity.didSucceed(this);
			} catch (Exception e) {
				mActivity.didFail();
			}
		}
	}

}
