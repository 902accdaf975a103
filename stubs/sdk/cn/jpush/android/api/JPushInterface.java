// Stand-in for the JPush push service: no push connection; setAlias answers its callback with 0 (done).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) Log.d(TAG, "init " + context.getPackageName());
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (debug) Log.d(TAG, "setAlias " + alias);
        callback.gotResult(0, alias, null);
    }
}
