/*
 * Fetches the current user's favorites list and hands the parsed goods to the calling activity.
 * initParams builds form parameters from the stored user's id, name and password. didSucceed turns
 * the response's products array into mGoods and then notifies the activity.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import com.loopj.android.http.RequestParams;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取收藏列表
 */

public class GetCollectListOperation extends BaseOperation {

    public List<Goods> mGoods;

    public GetCollectListOperation() {
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=getfavorites";
        mPostParams = new RequestParams();
        mPostParams.put("userid", User.getCurrentUser().getUserid());
        mPostParams.put("username", User.getCurrentUser().getUser_name());
        mPostParams.put("userpassword", User.getCurrentUser().getPassword());
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            // A missing products array is reported as no data rather than as a failure. Any
            // exception, including one thrown by the activity's own didSucceed, goes to didFail.
            JSONArray jsonArray = JsonUtils.jsonArray(result, "products");
            if (jsonArray != null) {
                mGoods = Goods.fromJSONS(jsonArray.toString());
                mActivity.didSucceed(this);
            } else {
                mActivity.didNoData(this);
            }
        } catch (Exception e) {
            mActivity.didFail();
        }

    }

}
