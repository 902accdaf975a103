/*
 * Requests one page of the current user's orders, filtered by an order status string. initParams
 * sends the stored credentials, the status and the page index. didSucceed fills mTotalNum and
 * mOrderList. Every callback goes to mFragment, so this operation needs a fragment receiver rather
 * than an activity.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.model.UserOrder;
import com.fenvizo.gxtg.tools.JsonUtils;

import com.loopj.android.http.RequestParams;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单列表操作
 */

public class OrderListOperation extends BaseOperation {

    public List<UserOrder> mOrderList;

    private String mStatus;
    
    public int mTotalNum;
    
    public int mCurrrentPage;

    public OrderListOperation(String status, int page) {
        mStatus = status;
        mCurrrentPage = page;
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=getorderlist";
        mPostParams = new RequestParams();
        mPostParams.put("userid", User.getCurrentUser().getUserid());
        mPostParams.put("username", User.getCurrentUser().getUser_name());
        mPostParams.put("userpassword", User.getCurrentUser().getPassword());
        mPostParams.put("orderstatus", mStatus);
        // Unlike the message and recharge lists, no pagesize is sent here.
        mPostParams.put("pageindex", mCurrrentPage + "");
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            // 获取订单总记录数
            mTotalNum = JsonUtils.intObject(result, "totalrecords");
            // mTotalNum was already set above, so it is updated even when the result is reported
            // as no data.
            JSONArray jsonArray = JsonUtils.jsonArray(result, "orders");
            if (jsonArray != null) {
                mOrderList = UserOrder.fromJSONS(jsonArray.toString());
                mFragment.didSucceed(this);
            } else {
                mFragment.didNoData(this);
            }
        } catch (Exception e) {
            mFragment.didFail();
        }

    }

}
