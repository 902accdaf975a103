/*
 * Changes one message notification setting for the current user. The setting name passed in
 * becomes the parameter key and the status becomes its value, sent alongside the stored
 * credentials.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 消息通知设置操作
 */

public class MsgHintSettingOperation extends BaseOperation {

    private String mType;
    private int mStatus;

    public MsgHintSettingOperation(String type, int status) {
        mType = type;
        mStatus = status;
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_API.ashx?action=messagesettings";
        mPostParams = new RequestParams();
        mPostParams.put("userid", User.getCurrentUser().getUserid());
        mPostParams.put("username", User.getCurrentUser().getUser_name());
        mPostParams.put("userpassword", User.getCurrentUser().getPassword());
        // Example: type t with status 1 adds t = "1". didSucceed has no try block, so an exception
        // from the activity is not turned into didFail.
        mPostParams.put(mType, mStatus + "");
    }

    @Override
    protected void didSucceed(JSONObject result) {
        mActivity.didSucceed(this);
    }

}
