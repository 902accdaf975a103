/*
 * Posts a top-up request for the current user with the given amount, then reads the order number
 * the server assigns and hands control back to the calling activity.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 账户充值
 * 
 */
public class AddBalanceOperation extends BaseOperation {
	/**充值金额*/
	private int mMoney;
	/**
	 * Filled from the "orderid" field of the response body only after a successful reply, and null
	 * until then.
	 */
	public String mOrderNo;
	
	
	public AddBalanceOperation(int money) {
		super();
		mMoney = money;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=amountrecharge";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		// The amount is sent as its decimal text, so 50 becomes "50".
		mPostParams.put("money", mMoney+"");
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			mOrderNo = JsonUtils.stringObject(result, "orderid");
			mActivity.didSucceed(this);
		} catch (Exception e) {
			mActivity.didFail();
		}
	}

}
