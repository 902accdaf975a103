/*
 * Submits an order for one product SKU with shipping and payment choices, authenticated by the
 * current user's id, name and password. The six-argument constructor adds a buy amount, which
 * switches initParams into the sign-in purchase variant. On a reply, didSucceed stores the
 * returned order id in mOrderId before notifying mActivity.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class SubmitOrderOperation extends BaseOperation {

	private String mShippingId;
	private String mProductSku;
	private String mShiptoDate;
	private String mShippingType;
	private String mPaymentType;
	private String mBuyAmount;
	/**
	 * Holds an empty string, not null, when the reply lacks orderid, because stringObject defaults
	 * to "".
	 */
	public String mOrderId;

	public SubmitOrderOperation(String shippingId, String productSku,
			String shiptoDate, String shippingType, String paymentType) {
		mShippingId = shippingId;
		mProductSku = productSku;
		mShiptoDate = shiptoDate;
		mShippingType = shippingType;
		mPaymentType = paymentType;
	}
	
	//签到购买物品参数
	public SubmitOrderOperation(String shippingId, String productSku,
			String shiptoDate, String shippingType, String paymentType,String buyAmount) {
		mShippingId = shippingId;
		mProductSku = productSku;
		mShiptoDate = shiptoDate;
		mShippingType = shippingType;
		mPaymentType = paymentType;
		mBuyAmount = buyAmount;
	}

	@Override
	protected void initParams() {
		mSubUrl = "/webApi/App_Api.ashx?action=submmitorder";
		mPostParams = new RequestParams();
		mPostParams.put("userid", User.getCurrentUser().getUserid());
		mPostParams
				.put("username", User.getCurrentUser().getUser_name());
		mPostParams.put("userpassword", User.getCurrentUser().getPassword());
		mPostParams.put("shippingId", mShippingId);
		mPostParams.put("productSku", mProductSku);
		mPostParams.put("shiptoDate", mShiptoDate);
		mPostParams.put("shippingType", mShippingType);
		mPostParams.put("paymentType", mPaymentType);
		//签到购买物品
		if(mBuyAmount!=null){
			// mBuyAmount is null only when the five-argument constructor was used, so its presence
			// alone decides whether from=signBuy and buyAmount are sent; an empty string still
			// counts as present.
			mPostParams.put("from", "signBuy");
			mPostParams.put("buyAmount", mBuyAmount);
		}
		
	}

	@Override
	protected void didSucceed(JSONObject result) {
		try {
			// Failure comes only from exceptions, so a reply without orderid is still reported as
			// success with an empty id.
			mOrderId = JsonUtils.stringObject(result, "orderid");
			mActivity.didSucceed(this);
		} catch (Exception e) {
			mActivity.didFail();
		}
		
	}

}
