package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.MessageType;
import com.fenvizo.gxtg.model.User;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取提醒信息状态
 */

public class GetMsgHintStatusOperation extends BaseOperation {

    public MessageType mMessageType;

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_API.ashx?action=getmessagesettings";
        mGetParamsMap = new HashMap<String, String>();
        mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
        mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
        mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            mMessageType = MessageType.fromJSON(result.toString());
            mActivity.didSucceed(this);
        } catch (Exception e) {
            mActivity.didFail();
        }
    }

}
