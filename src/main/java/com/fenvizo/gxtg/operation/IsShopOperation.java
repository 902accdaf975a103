package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 是否成为商家操作
 */

public class IsShopOperation extends BaseOperation {

    public boolean mResult;

    public String mResultMsg;


    @Override
    protected void initParams() {
        mSubUrl ="/webApi/App_Distribution_API.ashx?action=distributorsapplication";
        mGetParamsMap = new HashMap<String, String>();
        mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
        mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
        mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try{
            mResult = JsonUtils.boolObject(result,"status");
            mResultMsg = JsonUtils.stringObject(result,"msg");
            if (mActivity != null) {
                mActivity.didSucceed(this);
            } else if (mFragment !=null){
                mFragment.didSucceed(this);
            }else {
                mFragmentAcitvity.didSucceed(this);
            }
        }catch (Exception e){
            if (mActivity !=null){
                mActivity.didFail();
            }else if (mFragment!=null){
                mFragment.didFail(this);
            }else {
                mFragmentAcitvity.didFail();
            }
        }
    }

}
