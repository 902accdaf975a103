/*
 * Requests one page of the product list and exposes the page index, page size, total count and
 * parsed goods. initParams sends the filter fields only together with a category. didSucceed
 * overwrites the paging fields with the server's values, then notifies mActivity if it is set and
 * otherwise mFragment.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取用户商品列表操作
 */

public class GoodsListOperation extends BaseOperation {

    private String mSortby;

    private String mSortorder;

    private String mCategoryid;

    public List<Goods> mGoodsList;

    /**
     * Stays 0 until a response is parsed.
     */
    public int pagesize = 0;

    public int mTotalNum = 0;

    public int mCurrentPage;

    public GoodsListOperation(String categoryid, String sortby,
                              String sortorder, int currentPage) {
        mSortby = sortby;
        mSortorder = sortorder;
        mCategoryid = categoryid;
        mCurrentPage = currentPage;
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=getproductlist";
        mGetParamsMap = new HashMap<String, String>();
        // Example: category "c" with page 2 sends categoryid, sortby, sortorder, salestatus "-1",
        // pagesize "10" and pageindex "2". With a null category only pageindex "2" is sent, so the
        // sort arguments are dropped.
        if (mCategoryid != null) {
            mGetParamsMap.put("categoryid", mCategoryid);
            mGetParamsMap.put("sortby", mSortby);
            mGetParamsMap.put("sortorder", mSortorder);
            mGetParamsMap.put("salestatus", "-1");
            mGetParamsMap.put("pagesize", "10");
        }
        mGetParamsMap.put("pageindex", mCurrentPage + "");

    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            if (result != null) {
                // The server's pageindex replaces the requested page, so callers read the
                // confirmed page here.
                mCurrentPage = JsonUtils.intObject(result, "pageindex");
                pagesize = JsonUtils.intObject(result, "pagesize");
                // 总记录数
                mTotalNum = JsonUtils.intObject(result, "totalrecords");
                // 商品列表
                JSONArray jsonArray = JsonUtils.jsonArray(result, "products");
                // If JsonUtils.jsonArray yields null for products, toString throws and the failure
                // path runs.
                mGoodsList = Goods.fromJSONS(jsonArray.toString());
                if (mActivity != null) {
                    mActivity.didSucceed(this);
                } else {
                    mFragment.didSucceed(this);
                }
            } else {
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
