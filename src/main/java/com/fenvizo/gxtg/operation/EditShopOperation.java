/*
 * Updates the distributor shop's name and description, and optionally uploads logo and background
 * images from local paths, all posted with the user's credentials. The response is parsed into a
 * Distribution for the activity. A null result or any exception reports didFail.
 */
package com.fenvizo.gxtg.operation;

import android.text.TextUtils;

import com.fenvizo.gxtg.model.Distribution;
import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import java.io.File;

import org.json.JSONObject;

public class EditShopOperation extends BaseOperation {

	public Distribution mDistribution;
	private String mShopName;
	private String mShopDesc;
	private String mShopLogo;
	private String mShopBg;

	public EditShopOperation(String shopName, String shopDesc, String shopLogo,
			String shopBg) {
		mShopName = shopName;
		mShopDesc = shopDesc;
		mShopLogo = shopLogo;
		mShopBg = shopBg;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Distribution_API.ashx?action=editdistributor";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("stroename", mShopName);
		mPostParams.put("descriptions", mShopDesc);
		try {
			// Null or empty paths are skipped, so either image part can be left out by passing
			// null or an empty string.
			if (!TextUtils.isEmpty(mShopLogo))
				mPostParams.put("logoimg", new File(mShopLogo));
			if (!TextUtils.isEmpty(mShopBg))
				mPostParams.put("backimg", new File(mShopBg));
		} catch (Exception e) {
			// A failure to attach a file is only printed, and the request keeps the parts added
			// before it. The logo is tried first, so a bad logo path also means the background is
			// never added.
			System.out.print(e.getMessage());
		}
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			if (result != null) {
				mDistribution = Distribution.fromJSON(result.toString());
				mActivity.didSucceed(this);
			} else {
				mActivity.didFail();
			}
		} catch (Exception e) {
			mActivity.didFail();
		}
	}

}
