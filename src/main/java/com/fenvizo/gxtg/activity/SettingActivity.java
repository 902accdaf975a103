/*
 * Shows the settings screen. It has rows that open the password, pay-password, message-setting and
 * feedback screens, plus a WeChat binding row, a share row and a logout button. Row clicks go
 * through onClick and act only when User.isLoginUser passes. Binding WeChat takes three steps:
 * boundWechat asks ShareSDK for WeChat authorization, the listener's onComplete posts the user
 * info to handler, and handler calls boundWechatOper to send it to the server, whose success
 * arrives in didSucceed. Logout first shows a confirmation through setBuilder, and confirming
 * lands in onBuilderExcute.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.BoundWechatOperation;
import com.fenvizo.gxtg.tools.ACache;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.btn_login_out)
    Button mBtnLoginOut;
    @Bind(R.id.rl_edit_password)
    RelativeLayout mRlEditPassword;
    @Bind(R.id.rl_edit_pay_password)
    RelativeLayout mRlEditPayPassword;
    @Bind(R.id.rl_opinion)
    RelativeLayout mRlOpinion;
    @Bind(R.id.rl_meg_setting)
    RelativeLayout mRlMsgSetting;
    @Bind(R.id.rl_bound_wechar)
    RelativeLayout mRlWeChat;
    @Bind(R.id.tv_wechat_name)
    TextView mTvWechatName;

    /**
     * This handler is created with the activity, so it runs on the activity's thread and moves the
     * ShareSDK result there before the server request starts. Only messages with arg1 == 1 are
     * handled; all others are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1: {
                    // The map must carry openid, headimgurl and nickname keys. get returns null
                    // for a missing key, and toString would then throw.
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) msg.getData().getSerializable("value");
                    String openId = hashMap.get("openid").toString();
                    String headimgurl = hashMap.get("headimgurl").toString();
                    String nickname = hashMap.get("nickname").toString();
                    // The progress dialog from the row click stays up through the server call. didSucceed closes it.
                    boundWechatOper(openId, headimgurl, nickname);
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        ButterKnife.bind(this);
        // The return value of initBaseView is ignored here, and the no-network layout is hidden in
        // every case.
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        initView();
        mTvTitle.setText(getResources().getText(R.string.setting));
        // Only these five rows go through onClick. The logout button and the share row get their
        // listeners from the binder.
        mRlEditPassword.setOnClickListener(this);
        mRlEditPayPassword.setOnClickListener(this);
        mRlOpinion.setOnClickListener(this);
        mRlMsgSetting.setOnClickListener(this);
        mRlWeChat.setOnClickListener(this);
        // The label reads unbound when nobody is logged in or when the current user's openid is
        // empty. Otherwise it shows the stored WeChat nickname.
        if (User.getCurrentUser() != null) {
            if (TextUtils.isEmpty(User.getCurrentUser().getOpenid())) {
                mTvWechatName.setText(getString(R.string.unbound));
            } else {
                mTvWechatName.setText(User.getCurrentUser().getWxnickname());
            }
        } else {
            mTvWechatName.setText(getString(R.string.unbound));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every row click checks the login state first; if the check fails, none of the cases
        // below run.
        if (User.isLoginUser(this)) {
            switch (v.getId()) {
                case R.id.rl_edit_password: {
                    openActivity(EditPasswordActivity.class);
                    break;
                }
                case R.id.rl_edit_pay_password: {
                    openActivity(EditBalancePayPasswordActivity.class);
                    break;
                }
                case R.id.rl_meg_setting: {
                    openActivity(MessageSettingActivity.class);
                    break;
                }
                case R.id.rl_bound_wechar: {
                    // An empty openid means no WeChat account is bound yet. The waiting dialog
                    // opened here is also closed by the error and cancel callbacks in boundWechat.
                    if (TextUtils.isEmpty(User.getCurrentUser().getOpenid())) {
                        waittingDialog();
                        boundWechat();
                    } else {
                        showShortToast("微信账号已绑定!");
                    }
                    break;
                }
                case R.id.rl_opinion: {
                    openActivity(UserOpinionActivity.class);
                    break;
                }
            }
        }
    }

    //绑定微信
    private void boundWechat() {
        // If an account is already stored it is removed first, so showUser goes through
        // authorization again instead of reusing that account.
        ShareSDK.initSDK(this);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(false);
        if (wechat.isValid()) {
            wechat.removeAccount();
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            // The ShareSDK callbacks may arrive off the UI thread. That is why error and cancel
            // switch to it with runOnUiThread before closing the dialog or showing a toast.
            public void onError(Platform platform, int action, Throwable t) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        stopCusDialog();
                        Toast.makeText(SettingActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // The user info is handed to handler rather than sent to the server from here. arg1 =
            // 1 is the case handler looks for.
            public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo) {
                Bundle b = new Bundle();
                b.putSerializable("value", userInfo);
                Message msg = new Message();
                msg.arg1 = 1;
                msg.setData(b);
                handler.sendMessage(msg);
            }

            public void onCancel(Platform platform, int action) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        stopCusDialog();
                    }
                });
            }
        });
        wechat.showUser(null);//授权并获取用户信息
    }

    /**
     * Note the argument order: the operation takes nickname before headImgurl, which is the
     * reverse of this method. Its result comes back through didSucceed.
     */
    private void boundWechatOper(String openId, String headImgurl, String nickname) {
        BoundWechatOperation boundWechatOperation = new BoundWechatOperation(openId, nickname, headImgurl);
        boundWechatOperation.startPostRequest(this);
    }

    /**
     * The logout button is visible only while a user is logged in.
     */
    private void initView() {
        if (User.getCurrentUser() != null) {
            mBtnLoginOut.setVisibility(View.VISIBLE);
        } else {
            mBtnLoginOut.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_login_out)
    public void loginOut() {
        // setBuilder shows a confirmation prompt, and confirming it calls onBuilderExcute.
        setBuilder("是否退出?", this);
    }

    @Override
    protected void onBuilderExcute() {
        // The user is logged out and the cache cleared before the LoginOut event is posted, so
        // subscribers reacting to it already find both done. finish then closes this screen.
        User.logoutCurrentUser();
        ACache.get(SettingActivity.this).clear();
        EventBus.getDefault().post(OperationType.LoginOut.getValue());
        finish();
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        // The dialog is closed for every successful operation. Only the WeChat bind updates the
        // label, and it reads the nickname back from User.getCurrentUser() rather than from the
        // values that were sent.
        stopCusDialog();
        if (operation.getClass().equals(BoundWechatOperation.class)) {
            showShortToast("已绑定");
            mTvWechatName.setText(User.getCurrentUser().getWxnickname());
        }
    }

    @OnClick(R.id.rl_share)
    public void share() {
        // Builds a one-key share panel that uses the app name as title, text and site, and shows
        // it over this activity.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.app_name));
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText(getString(R.string.app_name));
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        oks.setUrl("http://sharesdk.cn");
        oks.setComment("我是测试评论文本");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://sharesdk.cn");
        oks.show(this);
    }
}
