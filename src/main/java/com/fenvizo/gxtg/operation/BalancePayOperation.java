/*
 * Pays an existing order from the account balance, sending the pay password as an upper-case MD5
 * hex digest, and reports success to whichever activity or fragment started it.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.no2space.tools.md5.Md5Java;

public class BalancePayOperation extends BaseOperation {
	private String mOrderId = "";
	private String mPaypwd = "";
	
	public BalancePayOperation(String orderId, String paypwd) {
		super();
		mOrderId = orderId;
		mPaypwd = paypwd;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=amountpay";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("orderid", mOrderId);
		// mPaypwd is overwritten with its digest, so starting a second request on the same
		// instance would hash the digest again; use one instance per payment.
		mPaypwd = Md5Java.getMD5String(mPaypwd).toUpperCase();
		mPostParams.put("paypwd", mPaypwd);
	}

	@Override
	protected void didSucceed(JSONObject result) {
		if (mActivity != null) {
			mActivity.didSucceed(this);
		} else {
			mFragment.didSucceed(this);
		}
	}

}
