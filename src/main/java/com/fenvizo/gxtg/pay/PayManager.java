/*
 * Hands an order to the Alipay or the WeChat Pay SDK. payAli builds a quoted key=value order
 * string, runs PayTask on a new thread and passes the raw result string to the caller's Handler as
 * message what=1, so the caller reads the result on that Handler's thread. payWx fills a PayReq
 * with the order number as the prepay id. It reports success by posting OperationType.OrderPay's
 * value on the default EventBus and shows a toast on any other outcome.
 */
package com.fenvizo.gxtg.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.WXPayApi;

import de.greenrobot.event.EventBus;

/**
 * 支付宝/微信支付: 订单交给支付SDK, 支付宝结果以 what=1 发给调用者的Handler
 */
public class PayManager {
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";
	private Activity mActivity;

	public PayManager(Activity activity) {
		mActivity = activity;
	}

	public void payAli(final Handler handler, String orderNo, String price, String subject, String body,
			String notifyPath) {
		// Each value is wrapped in double quotes and the pairs are joined by &; notify_url is
		// BaseOperation.ROOT_URL with notifyPath appended as is, with no separator added between
		// them.
		final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"&notify_url=\"" + BaseOperation.ROOT_URL + notifyPath + "\"";
		// PayTask.pay blocks, so it runs off the main thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(mActivity).pay(orderInfo, true);
				Message msg = new Message();
				// 1 is the message code the caller's Handler must check for; obj holds the
				// unparsed string returned by pay.
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}).start();
	}

	public void payWx(String body, String totalFee, String orderNo, String notifyPath) {
		PayReq req = new PayReq();
		req.appId = WX_APP_ID;
		req.prepayId = orderNo;
		// The timestamp is in whole seconds since the Unix epoch.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		req.extData = "body=" + body + "&total_fee=" + totalFee + "&notify_url=" + BaseOperation.ROOT_URL + notifyPath;
		new WXPayApi(mActivity, WX_APP_ID).sendReq(req, new WXPayApi.Callback() {
			@Override
			public void onResp(PayResp resp) {
				// Only errCode 0 counts as paid; any other code shows the toast and posts nothing
				// on the EventBus.
				if (resp.errCode == 0) {
					EventBus.getDefault().post(OperationType.OrderPay.getValue());
				} else {
					Toast.makeText(mActivity, "支付未完成", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
