/*
 * Requests one page of distributor orders filtered by a status string, posting the current user's
 * id, name and password with the page index. initParams fills the inherited mSubUrl and
 * mPostParams. didSucceed parses the JSON reply into the public mTotalNum and mOrderList, which
 * callers read after mFragment.didSucceed is called.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Order;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import com.loopj.android.http.RequestParams;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopOrderOperation extends BaseOperation {

	private String mStatus;
	public List<Order> mOrderList;
	public int mTotalNum;
	public int mCurrrentPage;

	public ShopOrderOperation(String status,int currentPage) {
		mStatus = status;
		mCurrrentPage = currentPage;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Distribution_API.ashx?action=distributororders";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("status", mStatus);
		// The page index is sent as text, so page 2 becomes "2".
		mPostParams.put("pageindex", mCurrrentPage + "");
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			// intObject yields -1 when totalrecords is absent or JSON null, so callers can see -1
			// rather than zero.
			mTotalNum = JsonUtils.intObject(result, "totalrecords");
			JSONArray jsonArray = JsonUtils.jsonArray(result, "orders");
			// A missing orders array is reported as no data, not as failure; any exception while
			// parsing goes to didFail instead.
			if (jsonArray != null) {
				mOrderList = Order.fromJSONS(jsonArray.toString());
				mFragment.didSucceed(this);
			} else {
				mFragment.didNoData(this);
			}
		
		} catch (Exception e) {
			mFragment.didFail();
		}
	}

}
