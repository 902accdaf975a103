/*
 * Refreshes the stored current user from the server's member info. didSucceed builds a new User
 * from the response, copies over the stored name and password, and installs it as the current
 * user. Callbacks fire only when the operation was built with isReturn true; the no-argument
 * constructor gives a silent refresh.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 获取用户的信息操作
 */

public class GetUserInfoOperation extends BaseOperation {

    private boolean mIsReturn = false;

    public GetUserInfoOperation() {
    }

    public GetUserInfoOperation(boolean isReturn) {
        mIsReturn = isReturn;
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=getmemberinfo";
        mPostParams = new RequestParams();
        mPostParams.put("userid", User.getCurrentUser().getUserid());
        mPostParams.put("username", User.getCurrentUser().getUser_name());
        mPostParams.put("userpassword", User.getCurrentUser().getPassword());
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            if (result != null) {
                User user = User.fromJSON(result.toString());
                // Carrying these two fields over keeps the credentials that other operations read
                // from User.getCurrentUser() after the replacement.
                user.setUser_name(User.getCurrentUser().getUser_name());
                user.setPassword(User.getCurrentUser().getPassword());
                User.setCurrentUser(user);
                if (mIsReturn) {
                    if (mActivity != null) {
                        mActivity.didSucceed(this);
                    } else {
                        mFragment.didSucceed(this);
                    }
                }
            }
        } catch (Exception e) {
            // With mIsReturn false, a failure is swallowed and the current user stays unchanged,
            // because setCurrentUser is the last step before the callbacks.
            if (mIsReturn) {
                if (mActivity != null) {
                    mActivity.didFail();
                } else {
                    mFragment.didFail();
                }
            }
        }
    }

}
