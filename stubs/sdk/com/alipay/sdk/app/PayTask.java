// Stand-in for the Alipay SDK's pay task: billing is not available here, so every payment answers "not paid".
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real call; the answer is always the user-cancelled, unpaid result. */
    public String pay(String orderInfo, boolean showLoading) {
        Log.i("PayTask", activity.getLocalClassName() + " order not paid: " + orderInfo);
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
