/*
 * Submits the current user's application to become a distributor and records the returned status
 * flag and message. Results go to the first non-null of mActivity, mFragment and
 * mFragmentAcitvity, checked in that order. The same order is used for failures.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import com.loopj.android.http.RequestParams;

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
        mPostParams = new RequestParams();
        mPostParams.put("userid", User.getCurrentUser().getUserid());
        mPostParams.put("username", User.getCurrentUser().getUser_name());
        mPostParams.put("userpassword", User.getCurrentUser().getPassword());
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try{
            // mResult and mResultMsg are set before any callback, so the receiver can read them in
            // didSucceed. A false status still takes the success path.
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
