/*
 * Loads the detail of one product by id and stores it in mGoods for the activity. userid is sent
 * only when a current user is set, so the request can also be built with no user signed in.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.model.User;

import java.util.HashMap;

import org.json.JSONObject;

public class GoodsDetailOperation extends BaseOperation {

    private String mGoodsId;

    public Goods mGoods;

    public GoodsDetailOperation(String id) {
        mGoodsId = id;
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=getproductdetails";
        mGetParamsMap = new HashMap<String, String>();
        if (User.getCurrentUser() != null) {
            mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
        }
        mGetParamsMap.put("productid", mGoodsId);
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            // A null response is reported as no data; an exception in parsing or in the callback
            // goes to didFail.
            if (result != null) {
                mGoods = Goods.fromJSON(result.toString());
                mActivity.didSucceed(this);
            } else {
                mActivity.didNoData(this);
            }
        } catch (Exception e) {
            mActivity.didFail();
        }
    }
}
