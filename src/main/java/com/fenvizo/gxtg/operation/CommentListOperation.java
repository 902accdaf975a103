/*
 * Fetches one page of reviews for a product as a GET query. The review array and the total record
 * count are parsed into public fields, which the activity reads in its success callback.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Reviews;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListOperation extends BaseOperation {

	private String mGoodesId;
	public List<Reviews> mReviewsList;
	public int mCurrentPage;
	public int mTotalNum;

	public CommentListOperation(String goodsId, int currentPage) {
		mGoodesId = goodsId;
		mCurrentPage = currentPage;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=reviewlist";

		// No credentials are sent, only the product id and page index as query parameters. The
		// page number is sent as text, e.g. 3 becomes "3".
		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("productid", mGoodesId);
		mGetParamsMap.put("pageindex", "" + mCurrentPage);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		// Both fields are filled before didSucceed runs. Any exception while parsing, or from the
		// activity's own didSucceed, routes to didFail.
		try {
			JSONArray jsonArray = JsonUtils.jsonArray(result, "reviews");
			mTotalNum = JsonUtils.intObject(result, "totalrecords");
			mReviewsList = Reviews.fromJSONS(jsonArray.toString());
			mActivity.didSucceed(this);

		} catch (Exception e) {
			mActivity.didFail();
		}

	}
}
