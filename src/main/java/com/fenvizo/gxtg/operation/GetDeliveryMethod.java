/*
 * Loads the available shipping types and stores them in mShippingType for the activity. initParams
 * only sets the endpoint and sends no user parameters, so it needs no current user.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Shippingtype;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取配送方式
 */

public class GetDeliveryMethod extends BaseOperation {

    public List<Shippingtype> mShippingType;


    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=shippingtype";
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            JSONArray jsonArray = JsonUtils.jsonArray(result, "shippingtype");
            if (jsonArray != null) {
                // mShippingType is assigned before didSucceed, so the activity can read it inside
                // the callback.
                mShippingType = Shippingtype.fromJSONS(jsonArray.toString());
                mActivity.didSucceed(this);
            }
        } catch (Exception e) {
            mActivity.didFail();
        }
    }
}
