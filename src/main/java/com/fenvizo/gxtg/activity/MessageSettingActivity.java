/*
 * Shows twenty checkboxes that each turn one message-notification type on or off on the server.
 * onCreate shows a waiting dialog and requests the current settings. When that request succeeds,
 * didSucceed copies each integer flag from the returned MessageType onto its checkbox, and only
 * then attaches this activity as the listener. From then on, every toggle sends its own setting
 * request, keyed by the checkbox tag, and the next success closes the dialog and shows a toast.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.model.MessageType;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.GetMsgHintStatusOperation;
import com.fenvizo.gxtg.operation.MsgHintSettingOperation;

/**
 * A single instance acts as the OnCheckedChangeListener for all twenty boxes, and overrides
 * didSucceed to receive results from both operation types.
 */
public class MessageSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * The fields have no access modifier, so the generated binder in this package can assign them.
     */
    @Bind(R.id.cb_order)
    CheckBox cbOrder;
    @Bind(R.id.cb_sinceorder)
    CheckBox cbSinceorder;
    @Bind(R.id.cb_buy)
    CheckBox cbBuy;
    @Bind(R.id.cb_deliver)
    CheckBox cbDeliver;
    @Bind(R.id.cb_delivered)
    CheckBox cbDelivered;
    @Bind(R.id.cb_refund)
    CheckBox cbRefund;
    @Bind(R.id.cb_refundchange)
    CheckBox cbRefundchange;
    @Bind(R.id.cb_memberupgrade)
    CheckBox cbMemberupgrade;
    @Bind(R.id.cb_rechargesuccess)
    CheckBox cbRechargesuccess;
    @Bind(R.id.cb_rechargerefund)
    CheckBox cbRechargerefund;
    @Bind(R.id.cb_cash)
    CheckBox cbCash;
    @Bind(R.id.cb_cashsuccess)
    CheckBox cbCashsuccess;
    @Bind(R.id.cb_cashfail)
    CheckBox cbCashfail;
    @Bind(R.id.cb_applicationdistributorsuccess)
    CheckBox cbApplicationdistributorsuccess;
    @Bind(R.id.cb_gradeupgrade)
    CheckBox cbGradeupgrade;
    @Bind(R.id.cb_addline)
    CheckBox cbAddline;
    @Bind(R.id.cb_linedelivered)
    CheckBox cbLinedelivered;
    @Bind(R.id.cb_distributorcash)
    CheckBox cbDistributorcash;
    @Bind(R.id.cb_distributorcashchange)
    CheckBox cbDistributorcashchange;
    @Bind(R.id.cb_merchantpayment)
    CheckBox cbMerchantpayment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_setting);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
        super.initBaseView();
        // The no-network panel is hidden outright; this screen registers no reload callback.
        mLlytNoNet.setVisibility(View.GONE);
        mTvTitle.setText("消息提醒设置");
        // The dialog stays up until didSucceed calls stopCusDialog.
        waittingDialog();
        getMsgHintStatus();

    }

    /**
     * Runs only after setCbStatus. As a result, the setChecked calls that load the server state
     * fire no onCheckedChanged, which would otherwise send one setting request per box.
     */
    private void initView() {


        cbOrder.setOnCheckedChangeListener(this);
        cbSinceorder.setOnCheckedChangeListener(this);
        cbBuy.setOnCheckedChangeListener(this);
        cbDeliver.setOnCheckedChangeListener(this);
        cbDelivered.setOnCheckedChangeListener(this);
        cbRefund.setOnCheckedChangeListener(this);
        cbRefundchange.setOnCheckedChangeListener(this);
        cbMemberupgrade.setOnCheckedChangeListener(this);
        cbRechargesuccess.setOnCheckedChangeListener(this);
        cbRechargerefund.setOnCheckedChangeListener(this);
        cbCash.setOnCheckedChangeListener(this);
        cbCashsuccess.setOnCheckedChangeListener(this);
        cbCashfail.setOnCheckedChangeListener(this);



        cbApplicationdistributorsuccess.setOnCheckedChangeListener(this);
        cbGradeupgrade.setOnCheckedChangeListener(this);
        cbAddline.setOnCheckedChangeListener(this);
        cbLinedelivered.setOnCheckedChangeListener(this);
        cbDistributorcash.setOnCheckedChangeListener(this);
        cbDistributorcashchange.setOnCheckedChangeListener(this);
        cbMerchantpayment.setOnCheckedChangeListener(this);
    }

    private void getMsgHintStatus(){
        GetMsgHintStatusOperation msgHintStatusOperation = new GetMsgHintStatusOperation();
        msgHintStatusOperation.startPostRequest(this);
    }

    /**
     * Each server integer is turned into a checked state by MessageType.intToBoolean; the mapping
     * from integer to boolean lives there.
     */
    private void setCbStatus(MessageType messageType){
        cbOrder.setChecked(messageType.intToBoolean(messageType.getOrder()));
        cbSinceorder.setChecked(messageType.intToBoolean(messageType.getSinceorder()));
        cbBuy.setChecked(messageType.intToBoolean(messageType.getBuy()));
        cbDeliver.setChecked(messageType.intToBoolean(messageType.getDeliver()));
        cbDelivered.setChecked(messageType.intToBoolean(messageType.getDelivered()));
        cbRefund.setChecked(messageType.intToBoolean(messageType.getRefund()));
        cbRefundchange.setChecked(messageType.intToBoolean(messageType.getRefundchange()));
        cbMemberupgrade.setChecked(messageType.intToBoolean(messageType.getMemberupgrade()));
        cbRechargesuccess.setChecked(messageType.intToBoolean(messageType.getRechargesuccess()));
        cbRechargerefund.setChecked(messageType.intToBoolean(messageType.getRechargerefund()));
        cbCash.setChecked(messageType.intToBoolean(messageType.getCash()));
        cbCashsuccess.setChecked(messageType.intToBoolean(messageType.getCashsuccess()));
        cbCashfail.setChecked(messageType.intToBoolean(messageType.getCashfail()));
        cbApplicationdistributorsuccess.setChecked(messageType.intToBoolean(messageType.getApplicationdistributorsuccess()));
        cbGradeupgrade.setChecked(messageType.intToBoolean(messageType.getGradeupgrade()));
        cbAddline.setChecked(messageType.intToBoolean(messageType.getAddline()));
        cbLinedelivered.setChecked(messageType.intToBoolean(messageType.getLinedelivered()));
        cbDistributorcash.setChecked(messageType.intToBoolean(messageType.getDistributorcash()));
        cbDistributorcashchange.setChecked(messageType.intToBoolean(messageType.getDistributorcashchange()));
        cbMerchantpayment.setChecked(messageType.intToBoolean(messageType.getMerchantpayment()));
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();
        // Matches on exact class equality, so a subclass of either operation falls into neither
        // branch.
        if (operation.getClass().equals(MsgHintSettingOperation.class)){
            showShortToast("修改成功");
        }else if(operation.getClass().equals(GetMsgHintStatusOperation.class)){
            GetMsgHintStatusOperation msgOperation = (GetMsgHintStatusOperation) operation;
            MessageType messageType =  msgOperation.mMessageType;
            setCbStatus(messageType);
            initView();
        }
    }

    /**
     * Fires for each box the user toggles once listeners are attached, and sends a separate
     * request every time.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        waittingDialog();
        // The server codes are 1 for on and 2 for off; for example, unchecking a box sends status
        // 2, not 0.
        int status = 1;
        if (!isChecked){
            status = 2;
        }
        // The view's tag names the notification type to change. Every checkbox must carry a tag,
        // because calling toString on a null tag throws.
        MsgHintSettingOperation msgHintSettingOperation = new MsgHintSettingOperation(buttonView.getTag().toString(),status);
        msgHintSettingOperation.startPostRequest(this);
    }
}
