package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Car;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCarListOperation extends BaseOperation {

	public List<Car> mCarList;

	public String mTotal;

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=shoppingcart";

		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
		mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			JSONArray jsonArray = JsonUtils.jsonArray(result, "cartlist");
			if (jsonArray != null) {
				mCarList = Car.fromJSONS(jsonArray.toString());
				mActivity.didSucceed(this);
			} else {
				mActivity.didNoData(this);
			}
		} catch (Exception e) {
			mActivity.didFail();
		}
	}
}
