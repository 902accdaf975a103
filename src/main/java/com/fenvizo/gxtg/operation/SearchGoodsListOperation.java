/*
 * Searches the product list by an optional keyword and a page, using the same endpoint as the
 * category listing. The response's page index, page size and total count overwrite the public
 * fields, and the products array becomes mGoodsList. Callbacks go to mActivity if it is set,
 * otherwise to mFragment.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查找所有商品，可以有关键字和页码数作为参数
 */

public class SearchGoodsListOperation extends BaseOperation {


    public List<Goods> mGoodsList;


    public int pagesize = 0;

    public int mTotalNum = 0;
    //当前页数
    public int mCurrentPage;
    //搜索关键字
    private String mKeywords;

    public SearchGoodsListOperation(String keywords, int currentPage) {
        mKeywords = keywords;
        mCurrentPage = currentPage;
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=getproductlist";
        mGetParamsMap = new HashMap<String, String>();
        // A null keyword sends only pageindex; for example, keyword null with page 1 sends
        // pageindex "1" alone.
        if (mKeywords != null) {
            mGetParamsMap.put("keywords", mKeywords);
        }
        mGetParamsMap.put("pageindex", mCurrentPage + "");

    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            if (result != null) {
                // The requested page is overwritten with the page the server reports. pagesize
                // comes only from the response, since none is sent.
                mCurrentPage = JsonUtils.intObject(result, "pageindex");
                pagesize = JsonUtils.intObject(result, "pagesize");
                // 总记录数
                mTotalNum = JsonUtils.intObject(result, "totalrecords");
                // 商品列表
                JSONArray jsonArray = JsonUtils.jsonArray(result, "products");
                // If JsonUtils.jsonArray yields null for products, toString throws and the failure
                // callback runs.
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
