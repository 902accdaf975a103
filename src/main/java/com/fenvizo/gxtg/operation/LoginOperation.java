/*
 * Logs a user in with a name and password and, on success, installs the returned user as the
 * current user. initParams replaces mPassword with its uppercased MD5 string before sending it.
 * didSucceed stores that hashed value and the name on the new User, and later operations send them
 * as credentials.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.no2space.tools.md5.Md5Java;

/**
 * 登录操作
 */

public class LoginOperation extends BaseOperation {

    private String mName;

    private String mPassword;

    public LoginOperation(String name, String password) {
        mName = name;
        mPassword = password;
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=userlogin";
        mPostParams = new RequestParams();
        mPassword = Md5Java.getMD5String(mPassword).toUpperCase();
        mPostParams.put("username", mName);
        mPostParams.put("userpassword", mPassword);
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            User user = User.fromJSON(result.toString());
            user.setPassword(mPassword);
            user.setUser_name(mName);
            User.setCurrentUser(user);
            mActivity.didSucceed(this);
        } catch (Exception e) {
            mActivity.didFail();
        }

    }

}
