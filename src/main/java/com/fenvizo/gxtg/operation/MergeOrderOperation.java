/*
 * Confirms an offline write-off of one order for the current user. initParams sends the stored
 * credentials plus the order id. didSucceed ignores the response body and only tells the activity
 * that the call completed.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 线下核销确认
 */

public class MergeOrderOperation extends BaseOperation {

    private String mOrderId;

    public MergeOrderOperation(String id) {
        mOrderId = id;
    }

    @Override
    protected void initParams() {
        mSubUrl ="/webApi/App_Api.ashx?action=writeoff";
        mPostParams = new RequestParams();
        mPostParams.put("userid", User.getCurrentUser().getUserid());
        mPostParams.put("username",User.getCurrentUser().getUser_name());
        mPostParams.put("userpassword",User.getCurrentUser().getPassword());
        mPostParams.put("orderid",mOrderId);
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try{
            // The try can only catch an exception thrown by the activity's own didSucceed, which
            // then leads to didFail.
            mActivity.didSucceed(this);
        }catch (Exception e){
            mActivity.didFail();
        }

    }

}
