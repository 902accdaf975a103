package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import java.util.HashMap;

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
        mGetParamsMap = new HashMap<String, String>();
        mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
        mGetParamsMap.put("username", User.getCurrentUser().getUser_name());
        mGetParamsMap.put("userpassword", User.getCurrentUser().getPassword());
        mGetParamsMap.put(mType, mStatus + "");
    }

    @Override
    protected void didSucceed(JSONObject result) {
        mActivity.didSucceed(this);
    }

}
