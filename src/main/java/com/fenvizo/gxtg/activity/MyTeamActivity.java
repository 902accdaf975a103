/*
 * Shows a member's team summary screen. It requests distribution data, fills in the name, level,
 * join date and three highlighted counts, and sends taps on paired layout and button views to
 * other screens. Withdrawal is the only multi-step flow: onClick checks the minimum amount and
 * whether the current user has an openid. If there is none, it logs in through the WeChat
 * platform, hands the profile to handler on the main thread, and posts a bind request, and a
 * successful bind starts the withdrawal. Every request reports back through didSucceed, which
 * tells requests apart by exact class, and mDistribution is the state they share.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.model.Distribution;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.BoundWechatOperation;
import com.fenvizo.gxtg.operation.DistributionInfoOperation;
import com.fenvizo.gxtg.operation.GetBonusMoneyOperation;
import com.fenvizo.gxtg.tools.BalancePayDialog;

import java.util.HashMap;

/**
 * 我的团队
 */
public class MyTeamActivity extends BaseActivity {

    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_add_time)
    TextView tvAddTime;
    @Bind(R.id.tv_bonus_num)
    TextView tvBonusNum;
    @Bind(R.id.ly_bonus)
    LinearLayout lyBonus;
    @Bind(R.id.ly_team)
    LinearLayout lyTeam;
    @Bind(R.id.ly_order)
    LinearLayout lyOrder;
    @Bind(R.id.ly_bonus_list)
    LinearLayout lyBonusList;
    @Bind(R.id.ly_erweima)
    LinearLayout lyErweima;
    @Bind(R.id.ly_setting)
    LinearLayout lySetting;
    @Bind(R.id.btn_bonus)
    Button btnBonus;
    @Bind(R.id.btn_team)
    Button btnTeam;
    @Bind(R.id.btn_order)
    Button btnOrder;
    @Bind(R.id.btn_bonus_list)
    Button btnBonusList;
    @Bind(R.id.btn_erweima)
    Button btnErweima;
    @Bind(R.id.btn_setting)
    Button btnSetting;
    @Bind(R.id.tv_bonus)
    TextView mTvBouns;
    @Bind(R.id.tv_team)
    TextView mTvTeam;
    @Bind(R.id.tv_order)
    TextView mTvOrder;
    @Bind(R.id.btn_get_money)
    Button mBtnGetMoney;
    @Bind(R.id.img_bonus_list)
    ImageView mImgBonusList;

    /**
     * Stays null until the first info request succeeds or the settings screen returns a shop;
     * setData and the withdraw branch do nothing while it is null.
     */
    private Distribution mDistribution;
    BalancePayDialog mGetMoneyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distribution_center);
        ButterKnife.bind(this);
        // initLoad runs here only when initBaseView returns true; otherwise the reload callback
        // set below can run it later.
        if(super.initBaseView()) initLoad();
        mTvTitle.setText("我的团队");

        // A reload repeats the whole of initLoad, including setting the click listeners again.
        setOnReload(new onReload() {
            @Override
            public void load() {
                initLoad();
            }
        });
    }

    /**
     * Listeners are set before the request starts, and waittingDialog is called before the request
     * whose success in didSucceed calls stopCusDialog.
     */
    private void initLoad(){
        initView();
        waittingDialog();
        getDistributionInfo();
    }

    private void initView(){

        // Each layout and its button fall into the same case in onClick, so tapping either part of
        // a row opens the same screen.
        lyBonus.setOnClickListener(this);
        lyTeam.setOnClickListener(this);
        lyOrder.setOnClickListener(this);
        lyBonusList.setOnClickListener(this);
        lyErweima.setOnClickListener(this);
        lySetting.setOnClickListener(this);
        btnBonus.setOnClickListener(this);
        btnTeam.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        btnBonusList.setOnClickListener(this);
        btnErweima.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        mBtnGetMoney.setOnClickListener(this);
        mImgBonusList.setOnClickListener(this);
    }

    private void setData(){
        if(mDistribution != null){
            tvName.setText(mDistribution.getStroename());
            // The level is shown in square brackets, so a grade id of 2 is displayed as "[2]".
            tvLevel.setText("["+mDistribution.getGradeid()+"]");
            tvAddTime.setText(mDistribution.getCreatedate());
            // The empty-string prefix turns the numeric balance into text, so setText receives a
            // string rather than a bare number.
            tvBonusNum.setText(""+mDistribution.getBalancedraw());

            setImage(mDistribution.getLogo(), imgHead);

            // Html.fromHtml turns the font tag into a color span, so only the number is colored. A
            // balance of 35.5 shows 35.5 in #FE5858 followed by the yuan unit, and the two counts
            // below follow the same pattern.
            String bonus = "<font color='#FE5858'>"+mDistribution.getBalancedraw()+"</font>元";
            mTvBouns.setText(Html.fromHtml(bonus));
            String team = "<font color='#FE5858'>"+mDistribution.getChirldrencount()+"</font>个成员";
            mTvTeam.setText(Html.fromHtml(team));
            String order = "<font color='#FE5858'>"+mDistribution.getOrdercount()+"</font>个订单";
            mTvOrder.setText(Html.fromHtml(order));
        }
    }

    private void getDistributionInfo(){

        // A new operation object is built for each request, and its result is handled in
        // didSucceed.
        DistributionInfoOperation distributionInfoOperation = new DistributionInfoOperation();
        distributionInfoOperation.startPostRequest(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()){
            //提现
            case R.id.btn_get_money:
                // With no data loaded there is nothing to compare, so the tap is ignored.
                if(mDistribution == null){
                    return;
                }
                // Withdrawal is refused only when the minimum is strictly above the balance. A
                // minimum of 100 with a balance of 80 shows the toast, while equal values go
                // through.
                if(mDistribution.getLowestcommission() > mDistribution.getBalancedraw()){
                    showShortToast("最低提现金额:"+mDistribution.getLowestcommission());
                    return;
                }
                // An empty or null openid leads to a WeChat login instead of a withdrawal; the
                // withdrawal resumes only after the bind request succeeds in didSucceed.
                if(TextUtils.isEmpty(User.getCurrentUser().getOpenid())){
                    waittingDialog();
                    boundWechat();
                    showShortToast("请先绑定提现微信账号!");
                    return;
                }
                waittingDialog();
                getBonusMoney();
                break;
            case R.id.ly_team:
            case R.id.btn_team:
                openActivity(TeamListActivity.class);
                break;
            case R.id.ly_order:
            case R.id.btn_order:
                openActivity(MyShopOrderActivity.class);
                break;
            case R.id.ly_bonus_list:
            case R.id.btn_bonus_list:
            case R.id.img_bonus_list:
                openActivity(BonusDetailActivity.class);
                break;
            case R.id.ly_bonus:
            case R.id.btn_bonus:
                intent = new Intent(MyTeamActivity.this,MyBonusActivity.class);
                // The current Distribution is sent under the key "bonus" for the next screen to
                // read.
                intent.putExtra("bonus", mDistribution);
                startActivity(intent);
                break;
            case R.id.ly_erweima:
            case R.id.btn_erweima:
                intent = new Intent(MyTeamActivity.this,CommonWebActivity.class);
                // The page address joins ROOT_URL, the QRurl operation's value and the current
                // user id with no separator.
                intent.putExtra("url", BaseOperation.ROOT_URL + OperationType.QRurl.getValue() + User.getCurrentUser().getUserid());
                intent.putExtra("title", "我的二维码");
                startActivity(intent);
                break;
            case R.id.ly_setting:
            case R.id.btn_setting:
                intent = new Intent(MyTeamActivity.this,ShopSettingActivity.class);
                intent.putExtra("shop", mDistribution);
                // The screen is started for a result, so onActivityResult can take back the edited
                // shop under EDIT_SHOP.
                startActivityForResult(intent,ShopSettingActivity.EDIT_SHOP);
                break;
        }
    }

    private void getBonusMoney(){
        showShortToast("提现中，请稍后");
        GetBonusMoneyOperation getBonusMoneyOperation = new GetBonusMoneyOperation();
        getBonusMoneyOperation.startPostRequest(this);
    }

    private void  boundWechat() {
        //初始化SDK
        ShareSDK.initSDK(this);
        //获取当前微信用户对象
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.SSOSetting(false);
        // Any stored authorization is removed first, so showUser has to authorize again rather
        // than reuse an earlier account.
        if (weChat.isValid()) {
            weChat.removeAccount();
        }
        //设置回调监听
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The profile map is wrapped in a Bundle and sent to handler rather than used
                // here, so that the bind request starts from the main thread.
                Bundle bundle = new Bundle();
                bundle.putSerializable("value",hashMap);
                Message message = new Message();
                message.arg1 = 1;
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Both error and cancel close the dialog on the UI thread; only an error also
                // shows a failure toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopCusDialog();
                        Toast.makeText(MyTeamActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopCusDialog();
                    }
                });
            }
        });
        //获取用户资料
        weChat.showUser(null);
    }

    /**
     * Created together with the activity, so handleMessage runs on the main thread. An arg1 of 1
     * marks a WeChat profile, and any other value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1: {
                    //成功
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) msg.getData().getSerializable("value");
                    // The openid, headimgurl and nickname entries are read as strings and passed
                    // on to the bind request.
                    String openId = hashMap.get("openid").toString();
                    String headImgurl = hashMap.get("headimgurl").toString();
                    String nickname = hashMap.get("nickname").toString();
                    boundWechatOper(openId,headImgurl,nickname);
                }
                break;
            }
        }
    };

    private void boundWechatOper(String openId,String headImgurl,String nickname){
        // The constructor takes nickname before headImgurl, which is the reverse of this method's
        // parameter order.
        BoundWechatOperation boundWechatOperation = new BoundWechatOperation(openId,nickname,headImgurl);
        boundWechatOperation.startPostRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation baseOper) {
        // stopCusDialog runs on every success before the dispatch. The comparison uses exact
        // classes, so a subclass of one of these operations would match no branch.
        stopCusDialog();
        if(baseOper.getClass().equals(DistributionInfoOperation.class)){
            DistributionInfoOperation distributionInfoOperation = (DistributionInfoOperation)baseOper;
            mDistribution = distributionInfoOperation.mDistribution;
            setData();
        }else if(baseOper.getClass().equals(GetBonusMoneyOperation.class)){
            showShortToast("提现成功");
            // The info is requested again so the displayed balance is refreshed after the
            // withdrawal; no waiting dialog is shown for this reload.
            getDistributionInfo();
        }else if(baseOper.getClass().equals(BoundWechatOperation.class)){
            waittingDialog();
            // A successful bind continues the withdrawal that the user started before the openid
            // check sent them to WeChat.
            getBonusMoney();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the shop settings request replaces mDistribution; if the returned
        // shop is null, the current data stays.
        if(requestCode == ShopSettingActivity.EDIT_SHOP && resultCode == RESULT_OK){
            Distribution shop = (Distribution)data.getSerializableExtra("shop");
            if(shop != null){
                mDistribution = shop;
                setData();
            }
        }

    }
}
