/*
 * Requests one page of the current user's messages, ten per page, and exposes the total count and
 * the parsed list. The page index given to the constructor is sent as a string. didSucceed fills
 * mTotalNum and mMessageList before calling the activity.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Message;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMessageListOperation extends BaseOperation {

    public List<Message> mMessageList;
    public int mTotalNum;
    public int mPageindex;

    public GetMessageListOperation(int page) {
        mPageindex = page;
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Message.ashx?";
        mGetParamsMap = new HashMap<String, String>();
        // Precondition: a current user must be set, or getUserid throws NullPointerException.
        // Example: page 3 sends pageindex "3" with pagesize "10".
        mGetParamsMap.put("userid", User.getCurrentUser().getUserid());
        mGetParamsMap.put("pageindex", mPageindex + "");
        mGetParamsMap.put("pagesize", "10");
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            // 获取总记录数
            mTotalNum = JsonUtils.intObject(result, "totalrecords");
            // 获取消息列表
            JSONArray jsonArray = JsonUtils.jsonArray(result, "messages");
            // If JsonUtils.jsonArray yields null here, toString throws and the catch reports
            // didFail instead of no data.
            mMessageList = Message.fromJSONS(jsonArray.toString());
            mActivity.didSucceed(this);
        } catch (Exception e) {
            mActivity.didFail();
        }

    }

}
