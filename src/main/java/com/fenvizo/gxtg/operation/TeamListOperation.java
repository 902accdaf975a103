package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Agency;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamListOperation extends BaseOperation {

	public int mPageIndex;
	public int mTotalNum;
	public List<Agency> mAgencyList;
	public String mGradeId;

	public TeamListOperation(String gradeId, int pageindex) {
		mGradeId = gradeId;
		mPageIndex = pageindex;

	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Distribution_API.ashx?action=chirldrendistributors";
		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
		mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
		mGetParamsMap.put("gradeId", mGradeId);
		mGetParamsMap.put("pageindex", "" + mPageIndex);
		mGetParamsMap.put("pagesize", "10");
	}

	@Override
	protected void didSucceed(JSONObject result) {

		try {

			mTotalNum = JsonUtils.intObject(result, "totalrecords");

			JSONArray jsonArray = JsonUtils.jsonArray(result, "commissions");
			mAgencyList = Agency.fromJSONS(jsonArray.toString());
			mFragment.didSucceed(this);

		} catch (Exception e) {

			mFragment.didFail();
		}
	}

}
