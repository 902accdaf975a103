/*
 * Reads the current user's message reminder settings and parses the whole response object into
 * mMessageType. initParams sends the stored user's id, name and password. didSucceed notifies the
 * activity after parsing, or calls didFail on any exception.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.MessageType;
import com.fenvizo.gxtg.model.User;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 获取提醒信息状态
 */

public class GetMsgHintStatusOperation extends BaseOperation {

    public MessageType mMessageType;

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_API.ashx?action=getmessagesettings";
        mPostParams = new RequestParams();
        mPostParams.put("userid", User.getCurrentUser().getUserid());
        mPostParams.put("username", User.getCurrentUser().getUser_name());
        mPostParams.put("userpassword", User.getCurrentUser().getPassword());
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            // The entire response, not a sub-field, is handed to MessageType.fromJSON.
            mMessageType = MessageType.fromJSON(result.toString());
            mActivity.didSucceed(this);
        } catch (Exception e) {
            mActivity.didFail();
        }
    }

}
