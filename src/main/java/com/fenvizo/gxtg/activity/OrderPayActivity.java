/*
 * Lets the user pick a payment method with two check boxes and submit a payment through
 * PayManager. The boxes act as a pair: checking one unchecks the other, and the second one is
 * checked by default. pay hands mHandler to the second payment path, and the handler later gets a
 * message with what == 1 carrying a result string. It parses that string into a PayResult and
 * shows a toast based on its status. mPayManager is created in initView, so pay must not run
 * before onCreate.
 */
package com.fenvizo.gxtg.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.alipay.PayResult;
import com.fenvizo.gxtg.enums.OrderPayType;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.pay.PayManager;

public class OrderPayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.img_wx)
    ImageView imgWx;
    @Bind(R.id.pay_type_wx)
    CheckBox payTypeWx;
    @Bind(R.id.img_zfb)
    ImageView imgZfb;
    @Bind(R.id.pay_type_zfb)
    CheckBox payTypeZfb;

    @Bind(R.id.submit)
    Button submit;
    /**
     * Created with the activity, so it runs on the main thread and may show toasts and call
     * finish. Only what == 1 is handled; other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    try {
                        // msg.obj must be a String. Any exception here, a failed cast included, is
                        // caught and ignored, so no toast appears.
                        PayResult payResult = new PayResult((String) msg.obj);

                        String resultStatus = payResult.getResultStatus();

                        // resultStatus 为“9000”代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(OrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            // Only a successful payment closes the screen; the pending and failure
                            // branches keep it open.
                            finish();
                        } else {
                            // "8000"代表支付结果确认中
                            if (TextUtils.equals(resultStatus, "8000")) {
                                Toast.makeText(OrderPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                            } else {
                                // 其他值判断为支付失败
                                Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }catch(Exception e){

                    }
                    break;
                }
            }
        }
    };
    PayManager mPayManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpay);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        payTypeWx.setOnCheckedChangeListener(this);
        payTypeZfb.setOnCheckedChangeListener(this);
        // Set after the listeners are registered, so onCheckedChanged also clears payTypeWx.
        payTypeZfb.setChecked(true);

        mPayManager = new PayManager(this);
    }

    @OnClick(R.id.submit)
    public void pay(){
        // Payment starts with the checked method.
        if(payTypeZfb.isChecked()){
            // Only this call receives mHandler, so only its result comes back through
            // handleMessage.
            mPayManager.payAli(mHandler,
                    "234234",
                    "0.01",
                    "jklajf",
                    "asdfasdf",
                    OrderPayType.AliOrderPay.getValue());
        } else if (payTypeWx.isChecked()) {
            mPayManager.payWx("jklajf", "1", "234234", OrderPayType.WxOrderPay.getValue());
        }
    }

    @Override
    public void didSucceed(BaseOperation operation) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking never checks the other box, so both can end up unchecked, and pay then does
        // nothing.
        if(isChecked){
            switch (buttonView.getId()){
                case R.id.pay_type_wx:
                    payTypeZfb.setChecked(false);
                    break;
                case R.id.pay_type_zfb:
                    payTypeWx.setChecked(false);
                    break;
            }
        }
    }
}
