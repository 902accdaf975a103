/*
 * Searches for users either by one user code or by several comma-separated phone numbers, and
 * collects the matches in mUserList. Results go to mActivity when it is set and otherwise to
 * mFragment.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFriendOperation extends BaseOperation {

    private String mUserId;

    private boolean mIsMore;

    public ArrayList<User> mUserList;

    public SearchFriendOperation(String userId, boolean isMore) {
        mUserId = userId;
        mIsMore = isMore;
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=searchuser";
        mGetParamsMap = new HashMap<String, String>();
        // isMore: 以逗号分隔的多个手机号, 否则为一个用户编号
        mGetParamsMap.put(mIsMore ? "cellphones" : "usercode", mUserId);
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            // A fresh list is made on every response, so a missing users array or a null parse
            // yields an empty list rather than null or stale entries.
            mUserList = new ArrayList<User>();
            JSONArray jsonArray = JsonUtils.jsonArray(result, "users");
            List<User> users = jsonArray == null ? null : User.fromJSONS(jsonArray.toString());
            if (users != null)
                mUserList.addAll(users);
            if (mActivity != null)
                mActivity.didSucceed(this);
            else
                mFragment.didSucceed(this);
        } catch (Exception e) {
            if (mActivity != null)
                mActivity.didFail();
            else
                mFragment.didFail();
        }
    }

}
