// Stand-in for ShareSDK's platform (WeChat sign-in): authorising completes with the stand-in's WeChat profile.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private boolean ssoDisabled;
    private boolean valid;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /**
     * The flag is stored but never read, whereas ShareSDK uses it to choose web authorisation over
     * the WeChat client.
     */
    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public boolean isValid() {
        return valid;
    }

    public void removeAccount() {
        valid = false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Authorises (if needed) and answers with the profile asynchronously on the main thread. */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                valid = true;
                HashMap<String, Object> profile = new HashMap<String, Object>();
                profile.put("openid", "wx-standin-openid");
                profile.put("nickname", "微信用户");
                profile.put("headimgurl", "");
                if (listener != null) listener.onComplete(Platform.this, ACTION_USER_INFOR, profile);
            }
        });
    }
}
