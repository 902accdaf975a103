/*
 * Registers a new account from a phone number and password, with an optional referrer. The
 * password is sent as its uppercased MD5 string, as in login. The activity is told of success
 * without the response being read.
 */
package com.fenvizo.gxtg.operation;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.no2space.tools.md5.Md5Java;

/**
 * 用户注册操作
 */

public class RegisterOperation extends BaseOperation {

    private String mUserPhone;

    private String mUserpassword;

    private String mReferraluserid;

    public RegisterOperation(String userphone, String userpassword, String referraluserid) {
        mUserPhone = userphone;
        mUserpassword = userpassword;
        mReferraluserid = referraluserid;
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=userregister";
        mPostParams = new RequestParams();
        mPostParams.put("userphone", mUserPhone);
        mUserpassword = Md5Java.getMD5String(mUserpassword).toUpperCase();
        mPostParams.put("userpassword", mUserpassword);
        // 设置推荐人
        if (!TextUtils.isEmpty(mReferraluserid)) {
            // TextUtils.isEmpty is true for both null and "", so in either case no referraluserid
            // parameter is sent.
            mPostParams.put("referraluserid", mReferraluserid);
        }
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            mActivity.didSucceed(this);
        } catch (Exception e) {
            mActivity.didFail();
        }
    }

}
