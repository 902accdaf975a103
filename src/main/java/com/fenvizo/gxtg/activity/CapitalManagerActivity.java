/*
 * Shows the user's account balance and lets them top up or withdraw, with both panels sharing the
 * amount field etMoney. onCreate binds the views, registers on the EventBus and requests fresh
 * user info, and a radio group switches between the top-up panel (WeChat or Alipay buttons) and
 * the withdraw panel. A top-up posts an AddBalanceOperation, and its success starts the chosen
 * payment; Alipay results come back on mHandler. A withdrawal needs a WeChat openid: without one,
 * WeChat authorization runs first, handler passes the profile to a BoundWechatOperation, and its
 * success opens the password dialog that posts GetBalanceMoneyOperation. Every request result
 * comes back through didSucceed, which picks a branch by the operation's class.
 */
package com.fenvizo.gxtg.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.alipay.PayResult;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.enums.OrderPayType;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.AddBalanceOperation;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.BoundWechatOperation;
import com.fenvizo.gxtg.operation.GetBalanceMoneyOperation;
import com.fenvizo.gxtg.operation.GetUserInfoOperation;
import com.fenvizo.gxtg.pay.PayManager;
import com.fenvizo.gxtg.tools.WeChatMoneyDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class CapitalManagerActivity extends BaseActivity {

    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.rb_add_money)
    RadioButton rbAddMoney;
    @Bind(R.id.rb_get_money)
    RadioButton rbGetMoney;
    @Bind(R.id.rg_agency1asda)
    RadioGroup rgMoneyType;
    @Bind(R.id.btn_weixin)
    Button btnWeixin;
    @Bind(R.id.btn_alipay)
    Button btnAlipay;
    @Bind(R.id.btn_history)
    Button btnHistory;
    @Bind(R.id.ly_add_money_container)
    LinearLayout lyAddMoneyContainer;
    @Bind(R.id.btn_get_money)
    Button btnGetMoney;
    @Bind(R.id.btn_get_money_history)
    Button btnGetMoneyHistory;
    @Bind(R.id.ly_get_money_container)
    LinearLayout lyGetMoneyContainer;
    @Bind(R.id.et_money)
    EditText etMoney;

    private User user;
    private WeChatMoneyDialog mWeChatMoneyDialog;
    /**
     * Set by the button pressed just before addBalanceOperation and read later in didSucceed to
     * choose the payment channel, so it must be assigned before the request starts.
     */
    private boolean isWeixinPay = false;  //true = 微信支付 false= 支付宝支付
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Only a lone "0" that begins at index 0 is cleared, so an amount cannot start with
            // zero. For example, typing "0" empties the field, while "10" stays because s is then
            // "10" and not "0".
            if (start == 0) {
                if (s.toString().equals("0")) {
                    etMoney.setText("");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Receives WeChat authorization results from the ShareSDK listener in boundWechat. These
     * messages tag their kind in arg1, not in what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1: {
                    // 成功
                    HashMap<String, Object> hashMap;
                    // The Bundle carries the profile map that onComplete put under "value".
                    // openid, headimgurl and nickname are read from it and passed on to the
                    // binding request.
                    hashMap = (HashMap<String, Object>) msg.getData().getSerializable("value");
                    String id = hashMap.get("openid").toString();
                    String headimgurl = hashMap.get("headimgurl").toString();
                    String nickname = hashMap.get("nickname").toString();
                    boundWechat(id, headimgurl, nickname);
                }
                break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {    //判断回调信息
                    try {
                        PayResult payResult = new PayResult((String) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        // Status 9000 counts as success: the activity posts BalanceChange so
                        // registered screens reload their balance, then closes. 8000 only reports
                        // that the result is being confirmed, and any other status is shown as a
                        // failure.
                        if (TextUtils.equals(resultStatus, "9000")) {   //成功
                            Toast.makeText(CapitalManagerActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                    .show();
                            EventBus.getDefault().post(OperationType.BalanceChange.getValue());
                            finish();
                        } else if (TextUtils.equals(resultStatus, "8000")) {  //正在请求
                            Toast.makeText(CapitalManagerActivity.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                    .show();
                        } else {    //未知错误
                            Toast.makeText(CapitalManagerActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capital_manager);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind and before initView. The balance request fires only after
        // the listeners and the initial tab are set.
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        initView();
        getAccountBalance();
        mTvTitle.setText("账号资金管理");
    }

    /**
     * The result comes back through didSucceed, which refreshes tvBalance from
     * User.getCurrentUser().
     */
    private void getAccountBalance() {
        GetUserInfoOperation getUserInfoOperation = new GetUserInfoOperation(true);
        getUserInfoOperation.startPostRequest(this);
    }

    private void initView() {
        // Registered here and unregistered in onDestroy; while registered, onEventMainThread
        // receives the posted String events.
        EventBus.getDefault().register(this);
        user = User.getCurrentUser();
        // Shows the cached amount at once, and a successful getAccountBalance request replaces it.
        tvBalance.setText(user.getAmount() + "");
        // The listener is set before the initial setChecked calls below, so checking a button also
        // runs settingType and shows the matching panel on first display.
        rgMoneyType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etMoney.getWindowToken(), 0); //强制隐藏键盘
                settingType();
            }
        });
        btnWeixin.setOnClickListener(this);
        btnAlipay.setOnClickListener(this);
        btnGetMoney.setOnClickListener(this);
        etMoney.addTextChangedListener(textWatcher);

        //设置RadioButton状态
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equals("get")) {
                rbGetMoney.setChecked(true);
            } else {
                rbAddMoney.setChecked(true);
            }
        } else {
            rbAddMoney.setChecked(true);
        }
    }

    /**
     * There are only two states: the top-up panel visible with the top-up hint, or the withdraw
     * panel visible with the withdraw hint. The same etMoney field serves both.
     */
    private void settingType() {
        if (rbAddMoney.isChecked()) {
            lyAddMoneyContainer.setVisibility(View.VISIBLE);
            lyGetMoneyContainer.setVisibility(View.GONE);
            etMoney.setHint("请输入充值金额");
        } else {
            lyAddMoneyContainer.setVisibility(View.GONE);
            lyGetMoneyContainer.setVisibility(View.VISIBLE);
            etMoney.setHint("请输入提现金额");
        }
    }

    //更新余额
    public void onEventMainThread(String operType) {
        if (operType.equals(OperationType.BalanceChange.getValue())
                || operType.equals(OperationType.OrderPay.getValue())) {//账号余额变化
            getAccountBalance();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The weixin and alipay buttons only differ in the isWeixinPay value they set before
        // taking the same top-up path.
        switch (v.getId()) {
            case R.id.btn_weixin:
                isWeixinPay = true;
                addBalanceOperation();
                break;
            case R.id.btn_alipay:
                isWeixinPay = false;
                addBalanceOperation();
                break;
            case R.id.btn_get_money:  //申领
                if (TextUtils.isEmpty(etMoney.getText())) {
                    showShortToast("请输入提现金额!");
                } else {
                    // A stored openid means WeChat is already bound, so the password dialog opens
                    // directly. Otherwise binding runs first, and BoundWechatOperation's success
                    // in didSucceed opens the same dialog.
                    if (!TextUtils.isEmpty(User.getCurrentUser().getOpenid())) {  //已绑定：弹框输入密码
                        showDialog();
                    } else {   //未绑定：微信授权绑定
                        waittingDialog();
                        showShortToast("尚未绑定微信，绑定微信中，请授权绑定");
                        boundWechat();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //绑定微信  第一步：授权  第二步：绑定
    private void boundWechat() {
        // Any existing WeChat account is removed first, so the user is asked to authorize again.
        // onComplete passes the profile to handler as a message with arg1 = 1, and onError shows a
        // toast on the UI thread.
        ShareSDK.initSDK(this);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(false);
        if (wechat.isValid()) {
            wechat.removeAccount(); //移除用户信息
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> hashMap) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("value", hashMap);
                Message message = new Message();
                message.arg1 = 1;
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(CapitalManagerActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        wechat.showUser(null);
    }

    /**
     * Sends the authorized profile to the server; success is handled in didSucceed's
     * BoundWechatOperation branch.
     */
    private void boundWechat(String openId, String headImgurl, String nickname) {
        BoundWechatOperation boundWechatOperation = new BoundWechatOperation(openId, nickname, headImgurl);
        boundWechatOperation.startPostRequest(this);
    }

    //添加余额
    private void addBalanceOperation() {
        // Empty input only shows a toast. Otherwise the text is parsed as a whole number and
        // values below 1 are refused; for example, "5" sends AddBalanceOperation(5).
        if (!TextUtils.isEmpty(etMoney.getText())) {
            int money = Integer.parseInt(etMoney.getText().toString());
            if (money < 1) {
                showShortToast("充值金额必须大于1元");
            } else {
                waittingDialog();
                AddBalanceOperation addBalanceOperation = new AddBalanceOperation(money);
                addBalanceOperation.startPostRequest(this);
            }
        } else {
            showShortToast("充值金额不能为空!");
        }
    }

    private void showDialog() {
        // The dialog shows the bound WeChat nickname and avatar with the entered amount. Its
        // callback returns the password, and the withdrawal request reads the amount from etMoney
        // again at that moment.
        mWeChatMoneyDialog = new WeChatMoneyDialog(CapitalManagerActivity.this, User.getCurrentUser().getWxnickname(), User.getCurrentUser().getWxavatar(), etMoney.getText().toString());
        mWeChatMoneyDialog.setDialogClick(new WeChatMoneyDialog.DialogClick() {
            @Override
            public void getPassword(String password) {
                mWeChatMoneyDialog.dismiss();
                waittingDialog();
                GetBalanceMoneyOperation operation = new GetBalanceMoneyOperation(etMoney.getText().toString(), password);
                operation.startPostRequest(CapitalManagerActivity.this);
            }
        });
        mWeChatMoneyDialog.show();
    }

    //跳转到提现记录
    @OnClick(R.id.btn_get_money_history)
    public void getMoney(View view) {
        openActivity(WithdrawDepositListActivity.class);
    }

    //充值记录
    @OnClick(R.id.btn_history)
    public void addMoney() {
        openActivity(AddMoneyListActivity.class);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();

        // Picks a branch by the operation's exact class, so a subclass of any of these operations
        // would match no branch.
        if (operation.getClass().equals(GetUserInfoOperation.class)) {
            user = User.getCurrentUser();
            tvBalance.setText(user.getAmount() + "");
        } else if (operation.getClass().equals(AddBalanceOperation.class)) {
            // The order number returned by the top-up request drives the payment, and the channel
            // follows isWeixinPay as last set by the button click.
            String orderNo = ((AddBalanceOperation) operation).mOrderNo;
            PayManager mPayManager = new PayManager(this);
            if (!isWeixinPay) {  //支付宝支付
                mPayManager.payAli(mHandler, orderNo, "0.01", "用户充值", "在线充值", OrderPayType.AliBalancPay.getValue());
            } else {
                mPayManager.payWx(User.getCurrentUser().getUser_name() + "充值:" + etMoney.getText().toString() + "元", "1", orderNo, OrderPayType.WxBalancePay.getValue());
            }
        } else if (operation.getClass().equals(BoundWechatOperation.class)) { //绑定微信成功
            showShortToast("绑定成功");
            showDialog();
        } else if (operation.getClass().equals(GetBalanceMoneyOperation.class)) { //申领成功
            showShortToast("申领成功,请耐心等待");
            etMoney.setText("");
            EventBus.getDefault().post(OperationType.BalanceChange.getValue());
        }
    }
}
