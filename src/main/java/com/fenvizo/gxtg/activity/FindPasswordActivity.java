/*
 * Resets a forgotten password once the phone number is verified by an SMS code. sendCode asks the
 * SMS SDK to text a code and starts a countdown on the button, and findPassword validates the form
 * and submits the entered code. The SDK reports both outcomes to the EventHandler, which posts
 * them as a Message to handler; on a confirmed code handler starts FindPasswordOperation with the
 * phone and new password, and didSucceed then closes the screen. The EventHandler is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.FindPasswordOperation;
import com.fenvizo.gxtg.tools.CountDownButtonHelper;

import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity{

    @Bind(R.id.et_user_phone)
    EditText etUserPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    CountDownButtonHelper mSendCodeHelper;
    private EventHandler eh;
    /**
     * Passed with APPSECRET to SMSSDK.initSDK in onCreate before any code is requested.
     */
    private static String APPKEY = "YOUR_SMSSDK_APP_KEY";
    // 短信后台注册得到的密钥
    private static String APPSECRET = "YOUR_SMSSDK_APP_SECRET";
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password1)
    EditText etPassword1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password);
        ButterKnife.bind(this);
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        SMSSDK.initSDK(this, APPKEY, APPSECRET);
        // Started only from sendCode, after the phone number check passes.
        mSendCodeHelper = new CountDownButtonHelper(btnSendCode, "发送", 5, 1);
        num = 0;
        // Views are not touched here; event, result and data are copied into a Message so
        // handleMessage processes them on the thread that created handler.
        eh = new EventHandler() {

            public void afterEvent(int event, int result, Object data) {
                num++;
                Log.e("EventHandler", "" + num);
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }

        };
        SMSSDK.registerEventHandler(eh);
        mTvTitle.setText("找回密码");
    }

    /**
     * Counts SDK callbacks; it is only written to the log.
     */
    private int num = 0;
    @OnClick(R.id.btn_find)
    public void findPassword(){
        if (TextUtils.isEmpty(etUserPhone.getText())){
            showShortToast("手机号不能为空");
        }else if (TextUtils.isEmpty(etCode.getText())){
            showShortToast("验证码不能为空");
        }else if (TextUtils.isEmpty(etPassword.getText())) {
            showShortToast("密码不能为空");
        }else if (etPassword.getText().length() < 6){
            showShortToast("密码至少六位");
        } else if (!etPassword.getText().toString().equals(etPassword1.getText().toString())){
            showShortToast("两次密码输入不一致");
            // Only the confirmation field is cleared, so the user retypes it against the first
            // password.
            etPassword1.setText("");
        } else {
            // The dialog stays open until handleMessage reports an error or didSucceed closes it.
            waittingDialog();
            SMSSDK.submitVerificationCode("86", etUserPhone.getText().toString(), etCode.getText().toString());
        }
    }

    @OnClick(R.id.btn_send_code)
    public void sendCode(){
        if (TextUtils.isEmpty(etUserPhone.getText())){
            showShortToast("手机号不能为空");
        }else if (etUserPhone.getText().length() != 11){
            showShortToast("请输入正确的手机号");
        }else {
            // The countdown starts as soon as the request is made, without waiting for the SDK to
            // confirm the text was sent.
            SMSSDK.getVerificationCode("86", etUserPhone.getText().toString());
            mSendCodeHelper.start();
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            // result decides success; on success only the submit and get code events have actions,
            // any other event is ignored.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功
                    String phone = etUserPhone.getText().toString();
                    String password = etPassword.getText().toString();
                    // Phone and password are read from the fields when the code is confirmed, so
                    // edits made while it was being checked go into the request.
                    FindPasswordOperation findPasswordOperation =  new FindPasswordOperation(phone,password);
                    findPasswordOperation.startPostRequest(FindPasswordActivity.this);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();

                }
            } else {
                // Runs for a failed get code event as well as a failed submit. data is cast to
                // Throwable and its message parsed as JSON with a detail field; if the cast or
                // parse throws, the catch shows the same generic error.
                try {
                    FindPasswordActivity.this.stopCusDialog();
                    ((Throwable)data).printStackTrace();
                    Throwable throwable = (Throwable) data;
                    String des = new JSONObject(throwable.getMessage()).optString("detail");
                    if (!TextUtils.isEmpty(des)){
                        Toast.makeText(FindPasswordActivity.this,des,Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(FindPasswordActivity.this,"手机号或验证码错误!",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    SMSLog.getInstance().w(e);
                    Toast.makeText(FindPasswordActivity.this,"手机号或验证码错误!",Toast.LENGTH_SHORT).show();

                }

            }

        };


    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SDK from calling this EventHandler after the activity is gone.
        SMSSDK.unregisterEventHandler(eh);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        // The dialog is closed for any operation, but only FindPasswordOperation shows the success
        // message and closes the screen.
        this.stopCusDialog();
        if (operation.getClass().equals(FindPasswordOperation.class)){
            Toast.makeText(this,"密码重置成功请重新登陆",Toast.LENGTH_LONG).show();
            this.finish();
        }
    }
}
