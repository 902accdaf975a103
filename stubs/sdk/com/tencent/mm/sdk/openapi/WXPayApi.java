// Stand-in for the WeChat Pay SDK's API object: billing is not available here, so every request answers "not paid".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXPayApi {

    public interface Callback {
        void onResp(PayResp resp);
    }

    private final String appId;

    public WXPayApi(Context context, String appId) {
        this.appId = appId;
    }

    /** Answers asynchronously on the main thread, as the WeChat app returning to the caller would. */
    public boolean sendReq(final PayReq req, final Callback callback) {
        Log.i("WXPayApi", appId + " order not paid: " + req.prepayId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                PayResp resp = new PayResp();
                resp.errCode = -2;
                resp.errStr = "用户取消";
                callback.onResp(resp);
            }
        });
        return true;
    }
}
