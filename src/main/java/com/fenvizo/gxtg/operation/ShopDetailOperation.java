/*
 * Loads a store's details, sending the current user's id as the referralid parameter, and stores
 * the parsed Shop in mShop.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Shop;
import com.fenvizo.gxtg.model.User;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 查看某一个商家的详情
 */

public class ShopDetailOperation extends BaseOperation {

    public Shop mShop;

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=getstore";
        mGetParamsMap = new HashMap<String, String>();
        mGetParamsMap.put("referralid", User.getCurrentUser().getUserid());
    }

    @Override
    protected void didSucceed(JSONObject result) {
        // There is no try block, and a null response still reports success with mShop left
        // unchanged.
        if (result != null) {
            mShop = Shop.fromJSON(result.toString());
        }
        if (mActivity != null) {
            mActivity.didSucceed(this);
        } else {
            mFragment.didSucceed(this);
        }
    }
}
