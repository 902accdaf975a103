/*
 * Fetches one page of the current user's downline distributors, ten per page, filtered by a grade
 * id. didSucceed stores the total record count and the parsed Agency list in public fields, then
 * calls mFragment.didSucceed.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Agency;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import com.loopj.android.http.RequestParams;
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
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("gradeId", mGradeId);
		mPostParams.put("pageindex", "" + mPageIndex);
		// The page size is fixed at 10, so a total of 25 records spans 3 pages.
		mPostParams.put("pagesize", "10");
	}

	@Override
	protected void didSucceed(JSONObject result) {

		try {

			mTotalNum = JsonUtils.intObject(result, "totalrecords");

			// There is no null check on the commissions array here, so an absent array throws on
			// toString and is reported through didFail rather than as no data.
			JSONArray jsonArray = JsonUtils.jsonArray(result, "commissions");
			mAgencyList = Agency.fromJSONS(jsonArray.toString());
			mFragment.didSucceed(this);

		} catch (Exception e) {

			mFragment.didFail();
		}
	}

}
