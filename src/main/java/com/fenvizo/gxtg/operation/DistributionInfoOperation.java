/*
 * Posts the current user's credentials to the distributorconter action. The whole response object
 * is turned into a Distribution, which the activity reads from the public field after the success
 * callback.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Distribution;
import com.fenvizo.gxtg.model.User;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class DistributionInfoOperation extends BaseOperation {

	public Distribution mDistribution;

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Distribution_API.ashx?action=distributorconter";

		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
	}

	@Override
	protected void didSucceed(JSONObject result) {
		// A null result triggers no callback at all. Parse or callback exceptions go to didFail.
		if (result != null) {
			try {
				mDistribution = Distribution.fromJSON(result.toString());
				mActivity.didSucceed(this);
			} catch (Exception e) {
				mActivity.didFail();
			}
		}
	}

}
