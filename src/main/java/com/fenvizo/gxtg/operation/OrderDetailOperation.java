/*
 * Fetches the detail of one order for the current user and parses it into mUserOrder. initParams
 * sends the stored id, name and password with the order id. didSucceed notifies the activity once
 * parsing is done and routes any exception to didFail.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.model.UserOrder;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class OrderDetailOperation extends BaseOperation {

    public UserOrder mUserOrder;

    private String mOrderId;

    public OrderDetailOperation (String orderId){
        mOrderId = orderId;
    }

    @Override
    protected void initParams() {
        mSubUrl ="/webApi/App_Api.ashx?action=getorder";
        mPostParams = new RequestParams();
        mPostParams.put("userid", User.getCurrentUser().getUserid());
        mPostParams.put("username", User.getCurrentUser().getUser_name());
        mPostParams.put("userpassword", User.getCurrentUser().getPassword());
        mPostParams.put("orderid", mOrderId);
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try{
            // A null response keeps the previous mUserOrder, which is null on a new instance, and
            // still reports success.
            if (result != null) {
                mUserOrder = UserOrder.fromJSON(result.toString());
            }
            mActivity.didSucceed(this);
        }catch (Exception e){
            mActivity.didFail();
        }

    }

}
