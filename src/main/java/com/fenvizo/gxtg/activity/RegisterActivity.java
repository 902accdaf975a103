/*
 * Runs phone-number registration: the user requests an SMS code, then enters it with a password
 * and an optional referrer code. The code is checked by SMSSDK before a RegisterOperation posts
 * the account. sendCode and registerUser validate input and call SMSSDK. The SDK's callbacks reach
 * eh, which relays them as Messages to handler, and handler either confirms the sent code or
 * starts the register request. didSucceed closes the waiting dialog and finishes the activity
 * after registration. A QR scan through CaptureActivity can fill the referrer field from the
 * scanned text.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.RegisterOperation;
import com.fenvizo.gxtg.tools.CountDownButtonHelper;
import com.fenvizo.gxtg.tools.RegexUtils;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.et_user_phone)
    EditText etUserPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_parent_code)
    EditText etParentCode;
    @Bind(R.id.rb_eye)
    CheckBox rbEye;
    @Bind(R.id.btn_register)
    Button btnRegister;
    CountDownButtonHelper mSendCodeHelper;
    private String mPhone;
    /**
     * Request code that ties startActivityForResult in getParentCode to the check in
     * onActivityResult.
     */
    private final int PARENT_CODE = 9;
    private EventHandler eh;

    private static String APPKEY = "YOUR_SMSSDK_APPKEY";
    private static String APPSECRET = "YOUR_SMSSDK_APPSECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_register);
        ButterKnife.bind(this);

        super.initBaseView();

        mLlytNoNet.setVisibility(View.GONE);

        // The SDK is initialised here, before the handler is registered and before sendCode or
        // registerUser can call it.
        SMSSDK.initSDK(this, APPKEY, APPSECRET);

        mSendCodeHelper = new CountDownButtonHelper(btnSendCode, "发送", 60, 1);

        eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // The callback's values are packed into a Message so that handleMessage, not this
                // callback, touches the views; handler is a field created along with the activity,
                // on the main thread.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        };

        SMSSDK.registerEventHandler(eh);

        mTvTitle.setText(getResources().getString(R.string.rigster_user));

        rbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                etPassword.setSelection(etPassword.getText().length());
            }
        });


    }

    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;

            // -1: SMS SDK call completed successfully
            if (result == SMSSDK.RESULT_COMPLETE) {
                // 3: verification code submitted
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {

                    String phone = etUserPhone.getText().toString();
                    String password = etPassword.getText().toString();
                    String rId = "";
                    // The referrer code is optional; an empty field sends an empty rId.
                    if (!TextUtils.isEmpty(etParentCode.getText())) {
                        rId = etParentCode.getText().toString();
                    }
                    RegisterOperation registerOperation = new RegisterOperation(phone, password, rId);
                    registerOperation.startPostRequest(RegisterActivity.this);

                // 2: verification code requested
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {

                    Toast.makeText(getApplicationContext(), "验证码已经发送",
                            Toast.LENGTH_SHORT).show();

                }
            } else {
                // Any non-complete result lands here, whether it comes from sending or from
                // submitting a code, and this closes the waiting dialog that registerUser opened.
                stopCusDialog();
                Toast.makeText(RegisterActivity.this, "手机号或验证码错误", Toast.LENGTH_SHORT).show();
            }

        }

    };

    @OnClick(R.id.btn_register)
    public void registerUser() {
        // Checks run in order and stop at the first failure; for example, a valid phone and code
        // with password "abc12" (5 characters) gets the six-character message.
        if (TextUtils.isEmpty(etUserPhone.getText())) {
            showShortToast("手机号不能为空");
        } else if (!RegexUtils.checkMobile(etUserPhone.getText().toString())) {
            showShortToast("手机号码非法，请重新输入");
            etUserPhone.getText().clear();
        } else if (TextUtils.isEmpty(etCode.getText())) {
            showShortToast("验证码不能为空");
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            showShortToast("密码不能为空");
        } else if (etPassword.getText().length() < 6) {
            showShortToast("密码至少六位");
        } else {
            // 验证短信
            waittingDialog();
            // The dialog opened just before stays up until handler reports a failure or didSucceed
            // handles the register response; "86" is passed as the country code.
            SMSSDK.submitVerificationCode("86", etUserPhone.getText().toString()
                    , etCode.getText().toString());
        }
    }

    @OnClick(R.id.btn_send_code)
    public void sendCode() {
        if (TextUtils.isEmpty(etUserPhone.getText())) {
            showShortToast("手机号不能为空");
        } else if (etUserPhone.getText().length() != 11) {
            showShortToast("请输入正确的手机号");
        } else {
            // 获取验证码
            SMSSDK.getVerificationCode("86", etUserPhone.getText().toString());
            // The countdown starts right after the request is made, without waiting for the SDK's
            // result.
            mSendCodeHelper.start();
        }
    }

    @OnClick(R.id.img_erweima)
    public void getParentCode() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, PARENT_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMSSDK from calling eh after the activity is gone.
        SMSSDK.unregisterEventHandler(eh);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();

        // The dialog is closed for any operation, but only a finished RegisterOperation shows the
        // success toast and closes the screen.
        if (operation.getClass().equals(RegisterOperation.class)) {

            Toast.makeText(RegisterActivity.this, "注册成功请重新登陆", Toast.LENGTH_LONG).show();
            finish();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PARENT_CODE && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");

            if (result.contains("/Vshop/Default.aspx")) {
                try {
                    // The referrer code is whatever follows the last '='. A result ending in
                    // "Default.aspx?x=123" gives "123", and with no '=' start is -1 and the whole
                    // text is used.
                    int start = result.lastIndexOf("=");
                    String code = result.substring(start + 1, result.length());

                    etParentCode.setText(code);

                } catch (Exception e) {
                    showShortToast("二维码格式不正确");
                }


            } else {
                showShortToast("二维码有误");
            }

        }

    }


}
