package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.model.UserOrder;

import java.util.HashMap;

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
        mGetParamsMap = new HashMap<String, String>();
        mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
        mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
        mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
        mGetParamsMap.put("orderid", mOrderId);
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try{
            if (result != null) {
                mUserOrder = UserOrder.fromJSON(result.toString());
            }
            mActivity.didSucceed(this);
        }catch (Exception e){
            mActivity.didFail();
        }

    }

}
