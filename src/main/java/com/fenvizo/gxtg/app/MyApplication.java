/*
 * Sets up the whole app and holds its shared state. onCreate stores the instance for getInstance,
 * puts the server address into BaseOperation, then starts the Testin and JPush SDKs. User name,
 * password and logout calls pass through to the static DemoHXSDKHelper, and getHuanxinPw hands out
 * the MD5 of a fixed password.
 */
package com.fenvizo.gxtg.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.testin.agent.TestinAgent;

import controller.DemoHXSDKHelper;

import java.util.Iterator;
import java.util.List;

import org.no2space.tools.md5.Md5Java;

public class MyApplication extends Application {
    /**
     * Set only in onCreate, so getInstance() returns null until the application has been created.
     */
    public static MyApplication mInstance = null;
    public static String currentUserNick = "";
    /**
     * Built when the class loads, before onCreate runs, so the static helper exists even while
     * getInstance still returns null.
     */
    public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
    public final String PREF_USERNAME="username";

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // 服务器地址: the system property "gxtg.server" or the server_url setting
        BaseOperation.HOST_NAME = System.getProperty("gxtg.server", getString(R.string.server_url));
        // ROOT_URL gets the same value as HOST_NAME here, so both start from one source.
        BaseOperation.ROOT_URL = BaseOperation.HOST_NAME;
        TestinAgent.init(this, "YOUR_TESTIN_APP_KEY", "");
        int pid = android.os.Process.myPid();
        // Null when no running process of this app has this pid, which the null check below allows
        // for.
        String processAppName = getAppName(pid);
        if (processAppName != null && !processAppName.equalsIgnoreCase("com.futangkeji.common")) {
            // 非主进程，不做处理
        }
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

    }

    public String getUserName() {
        return hxSDKHelper.getHXId();
    }

    public String getPassword() {
        return hxSDKHelper.getPassword();
    }

    public void setUserName(String username) {
        hxSDKHelper.setHXId(username);
    }

    public void setPassword(String pwd) {
        hxSDKHelper.setPassword(pwd);
    }

    public void logout(boolean isGCM, EMCallBack emCallBack) {
        hxSDKHelper.logout(isGCM, emCallBack);
    }



    public static String getHuanxinPw(){
        // Hashes the fixed password anew on each call, so every caller gets the same MD5 string.
        return Md5Java.getMD5String(HUANXIN_PW);
    }

    //环信密码
    private static final String HUANXIN_PW ="YOUR_HUANXIN_PASSWORD";
    public static final boolean IS_OPEN_HUANXIN =false;

    /**
     * 获取当前 pid 对应的进程名
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        // Goes through the running processes in order and returns the name of the first one whose
        // pid matches.
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if (info.pid == pID) {
                    // If getApplicationInfo throws for this name, the catch swallows it and the
                    // loop goes on, so the method can still return null.
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }


    public static MyApplication getInstance() {
        return mInstance;
    }


}
