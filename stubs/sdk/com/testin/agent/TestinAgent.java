// Stand-in for the Testin crash-report agent: reports nothing, only logs that it was started.
package com.testin.agent;

import android.content.Context;
import android.util.Log;

public class TestinAgent {

    public static void init(Context context, String appKey, String channel) {
        Log.i("TestinAgent", "init " + context.getPackageName() + " channel=" + channel);
    }
}
