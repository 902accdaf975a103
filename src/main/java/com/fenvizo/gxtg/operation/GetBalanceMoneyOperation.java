/*
 * Requests a cash withdrawal of the given amount from the balance. It posts the user's
 * credentials, the amount and the MD5-hashed, uppercased payment password. The response content is
 * not read.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.no2space.tools.md5.Md5Java;

public class GetBalanceMoneyOperation extends BaseOperation {

	private String mMoney;
	private String mPw;

	public GetBalanceMoneyOperation(String money, String password) {
		mMoney = money;
		mPw = password;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=amountcash";

		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		// The amount is sent exactly as the caller formatted it, with no numeric check here.
		mPostParams.put("money", mMoney);
		mPw = Md5Java.getMD5String(mPw).toUpperCase();
		mPostParams.put("paypwd", mPw);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		mActivity.didSucceed(this);
	}

}
