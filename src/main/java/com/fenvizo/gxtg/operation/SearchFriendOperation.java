package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;

import java.util.ArrayList;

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
    }

    @Override
    protected void didSucceed(JSONObject result) {
    }

}
