/*
 * Requests one page of the product list by GET, using the caller's sort field, sort order and page
 * index with a fixed page size of ten, then stores the paging values the server sends back.
 * Results go to the activity when one started the request, otherwise to the fragment.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllGoodsListOperation extends BaseOperation {
	public List<Goods> mGoodsList;
	/**每页条数*/
	public int pagesize = 0;
	/**总记录数*/
	public int mTotalNum = 0;
	
	private String mSortby;
	private String mSortorder;
	/**
	 * Holds the requested page before the call and is overwritten with the server's "pageindex" on
	 * success.
	 */
	public int mCurrentPage;
	
	
	public AllGoodsListOperation(String sortby, String sortorder, int currentPage) {
		super();
		mSortby = sortby;
		mSortorder = sortorder;
		mCurrentPage = currentPage;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=getproductlist";
		mGetParamsMap = new HashMap<String, String>();
		mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
		mGetParamsMap.put("sortby", mSortby);
		mGetParamsMap.put("sortorder", mSortorder);
		mGetParamsMap.put("salestatus", "-1");
		mGetParamsMap.put("pagesize", "10");
		mGetParamsMap.put("pageindex", mCurrentPage+"");
	}

	@Override
	protected void didSucceed(JSONObject result) {

		try {
			if (result != null) {
				mCurrentPage = JsonUtils.intObject(result, "pageindex");
				pagesize = JsonUtils.intObject(result, "pagesize");
				mTotalNum = JsonUtils.intObject(result, "totalrecords");
				JSONArray jsonArray = JsonUtils.jsonArray(result, "products");
				// A missing "products" array throws here and is reported through the failure
				// callback rather than as no data.
				mGoodsList = Goods.fromJSONS(jsonArray.toString());
				if (mActivity != null) {
					mActivity.didSucceed(this);
				} else {
					mFragment.didSucceed(this);
				}
			} else {
				// A null body is reported as no data rather than as a failure.
				if (mActivity != null) {
					mActivity.didNoData(this);
				} else {
					mFragment.didNoData(this);
				}
			}
		} catch (Exception e) {
			if (mActivity != null) {
				mActivity.didFail();
			} else {
				mFragment.didFail();
			}
		}
	
		
	}

}
