/*
 * Fetches one page of the user's withdrawal records, ten per page, filtered by a status string.
 * The cashlist array and the total record count are parsed into public fields. Each outcome goes
 * to the activity when one is set, and otherwise to the fragment.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Cash;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import com.loopj.android.http.RequestParams;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCashListOperation extends BaseOperation {

	

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=amountcashlist";

		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		// Page size is fixed at 10, so with totalrecords 25 a receiver needs three pages holding
		// 10, 10 and 5 records.
		mPostParams.put("pageindex", ""+mPageIndex);
		mPostParams.put("pagesize",""+10);
		mPostParams.put("status", mStatus);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			JSONArray jsonArray = JsonUtils.jsonArray(result, "cashlist");
			// Both fields are set before any callback so the receiver can read them. With no
			// array, didNoData is sent and the previous list stays in place.
			if (jsonArray != null) {
				mCashList = Cash.fromJSONS(jsonArray.toString());
				mTotalNum = JsonUtils.intObject(result, "totalrecords");
				if(mActivity!=null)
					mActivity.didSucceed(this);
				else
					mFragment.didSucceed(this);
			} else {
				if(mActivity!=null)
					mActivity.didNoData(this);
				else
					mFragment.didNoData(this);
			}
		} catch (Exception e) {
			// The fragment's failure callback receives the operation, while the activity's takes
			// no argument.
			if(mActivity!=null)
				mActivity.didFail();
			else
				mFragment.didFail(this);
		}
	}

	/**
	 * The fields are declared below, and the page index and status stored here are what initParams
	 * later posts.
	 */
	public GetCashListOperation(int pageindex,String status) {
		mPageIndex=pageindex;
		mStatus=status;
	}
	
	private  String mStatus;
	public  int mTotalNum;
	public List<Cash> mCashList;
	public  int mPageIndex;
}
