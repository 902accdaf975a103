/*
 * Posts a product review for an order with optional photo attachments, taking the user id from the
 * shared current user; the reply body is not read.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddCommentOperation extends BaseOperation {
	private String mProductId = "";
	private String mOrderid = "";
	private String mComment = "";
	private List<String> mImgList = null;
	
	public AddCommentOperation(String productId, String orderid, String comment, List<String> imgList) {
		super();
		mProductId = productId;
		mOrderid = orderid;
		mComment = comment;
		mImgList = imgList;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_pingjia.ashx?action=Addpingjia";
		mPostParams = new RequestParams();
		mPostParams.put("productid", mProductId);
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams.put("orderid", mOrderid);
		mPostParams.put("pingjia", mComment);
		// Photos are attached only for a non-empty list, each path as a file part keyed by its
		// 1-based position, so three paths yield photo1, photo2 and photo3.
		if (mImgList != null && mImgList.size() > 0) {
			List<File> files = new ArrayList<File>();
			// If attaching a path throws, the loop stops silently and the request goes out with
			// only the photos added before it.
			try {
				for (String img : mImgList) {
					File file = new File(img);
					files.add(file);
					mPostParams.put("photo" + files.size(), file);
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void didSucceed(JSONObject result) {
		mActivity.didSucceed(this);
	}

}
