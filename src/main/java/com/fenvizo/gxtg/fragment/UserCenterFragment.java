/*
 * Shows the signed-in user's header (avatar, name, balance, distributor level) and shortcuts to
 * orders, wallet, cart, messages, team, favourites, addresses and settings, sending guests to the
 * login screen. Views come from the generated binder; some taps reach @OnClick methods directly,
 * while the rest reach onClick through listeners that initView points at this fragment. initData
 * paints the header from User.getCurrentUser(), and it runs again when a GetUserInfoOperation
 * succeeds in didSucceed or when a login or logout string arrives over EventBus. The fragment
 * registers with EventBus when its view is created and unregisters in onDestroyView, keeping its
 * root view in between for reuse.
 */
package com.fenvizo.gxtg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.AddressListActivity;
import com.fenvizo.gxtg.activity.ApplyShopActivity;
import com.fenvizo.gxtg.activity.CapitalManagerActivity;
import com.fenvizo.gxtg.activity.CollectListActivity;
import com.fenvizo.gxtg.activity.CommonWebActivity;
import com.fenvizo.gxtg.activity.LoginActivity;
import com.fenvizo.gxtg.activity.MsgListActivity;
import com.fenvizo.gxtg.activity.MyTeamActivity;
import com.fenvizo.gxtg.activity.OrderListActivity;
import com.fenvizo.gxtg.activity.SettingActivity;
import com.fenvizo.gxtg.activity.ShopCarActivity;
import com.fenvizo.gxtg.activity.UserInfoActivity;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.GetUserInfoOperation;
import com.fenvizo.gxtg.operation.IsShopOperation;
import com.fenvizo.gxtg.tools.OftenUseTools;
import com.fenvizo.gxtg.tools.UpgradeConditionDialog;
import com.fenvizo.gxtg.tools.UploadPhotoDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Set;

/**
 * 用户中心
 */
public class UserCenterFragment extends BaseFragment {

    /**
     * Filled by the generated binder on each bind and set to null by ButterKnife.unbind in
     * onDestroyView, so these fields are only usable while the view exists.
     */
    @Bind(R.id.img_user_head)
    ImageView mImgHead;//头像
    @Bind(R.id.btn_wait_pay)
    Button mBtnWaitPay;//待付款
    @Bind(R.id.btn_wait_send)
    Button mBtnWaitSend;//待发货
    @Bind(R.id.btn_wait_collect_goods)
    Button mBtnWaitCollectGoods;//待收货
    @Bind(R.id.btn_over)
    Button mBtnOver;//已完成
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;//用户名
    @Bind(R.id.tv_balance1)
    TextView mTvBalance;//余额
    @Bind(R.id.rl_car_list)
    RelativeLayout mRlCarList;//购物车
    @Bind(R.id.rl_msg_list)
    RelativeLayout mRlMsgList;//消息列表
    @Bind(R.id.llyt_user_background)
    RelativeLayout mLyUserBg;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    /**
     * Declared as a LinearLayout but used as a button: its tap reaches onClick through the
     * listener set in initView.
     */
    @Bind(R.id.btn_add_money)
    LinearLayout mBtnAddMoney;//充值
    @Bind(R.id.btn_get_money)
    LinearLayout mBtnGetMoney;//提现
    private UploadPhotoDialog mUploadImgDialog;
    View mVMsgHint;

    /**
     * Reuses one root view across view re-creation. Inflating and the first load happen only on
     * the first call; a later call binds and registers again, as onDestroyView undid both, and
     * repaints the header from the current user.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.user_center, container, false);
            ButterKnife.bind(this, mRootView);
            initLoad();
        } else {
            ButterKnife.bind(this, mRootView);
            EventBus.getDefault().register(this);
            initData();
        }

        // The cached root view may still be attached to the container of a previous view; Android
        // refuses to add a view that already has a parent, so it is detached before being
        // returned.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initLoad() {
        // This registration covers first creation only; greenrobot EventBus rejects a second
        // registration of the same subscriber, so later creations register in onCreateView after
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        // The header is painted from cached user data first, then initView sizes it and wires
        // listeners, and getUserInfo runs last to fetch fresh data that repaints through
        // didSucceed.
        initData();
        initView();
        msgVisibility();
        getUserInfo();
    }

    @OnClick({R.id.rl_order_list, R.id.tv_all_order})
    public void orderList() {
        // Returns early when isFastDoubleClick returns true, a check made on top of the binder's
        // debouncing.
        if (isFastDoubleClick())
            return;
        if (User.isLoginUser(getActivity()))
            openActivity(OrderListActivity.class);
    }

    @OnClick(R.id.rl_scholl)
    public void openScholl() {
        Intent browseIntent = new Intent(getActivity(), CommonWebActivity.class);
        // Opens regardless of login state; the page address is BaseOperation.ROOT_URL plus a fixed
        // path, with the title passed alongside.
        browseIntent.putExtra("url", BaseOperation.ROOT_URL + "/Vshop/ApplicationDescription_app.aspx");
        browseIntent.putExtra("title","分销学院");
        startActivity(browseIntent);
    }

    private void initView() {
        int width = OftenUseTools.getDeviceWidth(getActivity());
        // The height is 3/7 of the device width, divided before multiplying: width 1080 gives 154
        // * 3 = 462, and width 720 gives 102 * 3 = 306 rather than 308.
        int heigth = (width / 7) * 3;
        mLyUserBg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, heigth));
        // These views are not covered by @OnClick, so their taps go to onClick below, which first
        // checks for a signed-in user.
        mBtnWaitPay.setOnClickListener(this);
        mBtnWaitSend.setOnClickListener(this);
        mBtnWaitCollectGoods.setOnClickListener(this);
        mBtnOver.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mRlCarList.setOnClickListener(this);
        mRlMsgList.setOnClickListener(this);
        mLyUserBg.setOnClickListener(this);
        mBtnAddMoney.setOnClickListener(this);
        mBtnGetMoney.setOnClickListener(this);
    }

    // 更新余额
    private void getUserInfo() {
        // Skips the request for a guest; the result comes back to didSucceed because this fragment
        // is passed as the callback.
        if (User.getCurrentUser() != null) {
            GetUserInfoOperation getUserInfoOper = new GetUserInfoOperation(true);
            getUserInfoOper.startPostRequest(UserCenterFragment.this);
        }
    }

    @OnClick(R.id.rl_my_team)
    public void openMyteam() {
        if (isFastDoubleClick())
            return;
        if (User.isLoginUser(getActivity())){
            // Branches on the current user's distributor status: 0 starts an IsShopOperation,
            // whose result didSucceed turns into a dialog or the apply-shop screen; 1 shows a
            // pending-review toast; 2 opens the team screen; any other value does nothing.
            switch (User.getCurrentUser().getDistributorstatus()){
                case 0:
                    stopCusDialog();
                    IsShopOperation isShopOperation = new IsShopOperation();
                    isShopOperation.startPostRequest(this);
                    break;
                case 1:
                    showShortToast("您的申请还未审核完毕，请耐心等待!");
                    break;
                case 2:
                    openActivity(MyTeamActivity.class);
                    break;
            }
        }
    }

    @OnClick(R.id.rl_collect_list)
    public void openCollectList() {
        if (User.isLoginUser(getActivity()))
            openActivity(CollectListActivity.class);
    }

    @OnClick(R.id.rl_head_container)
    public void login() {
        // Only a guest is sent to login; a signed-in user's tap on the header container does
        // nothing here, while a tap on the avatar itself goes through onClick.
        if (User.getCurrentUser() == null)
            LoginActivity.openActivity(getActivity());
    }

    @OnClick(R.id.rl_addr_list)
    public void openAddress() {
        if (User.isLoginUser(getActivity()))
            openActivity(AddressListActivity.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged covers show and hide transactions, and onResume covers returning to the
        // activity; both call onRefreshUI only while the fragment is visible.
        if (!hidden) {
            onRefreshUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onRefreshUI();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A guest who taps any of the onClick views is sent to login instead of that view's
        // destination.
        if (User.getCurrentUser() == null)
            LoginActivity.openActivity(getActivity());
        else {
            Intent intent;
            switch (v.getId()) {
                // Withdraw and top-up share CapitalManagerActivity and differ only in the type
                // extra, get or add.
                case R.id.btn_get_money://提现
                    intent = new Intent(getActivity(), CapitalManagerActivity.class);
                    intent.putExtra("type", "get");
                    startActivity(intent);
                    break;
                case R.id.img_user_head:
                    openActivity(UserInfoActivity.class);
                    break;
                case R.id.llyt_user_background:
                    openActivity(UserInfoActivity.class);
                    break;
                case R.id.btn_add_money://充值
                    intent = new Intent(getActivity(), CapitalManagerActivity.class);
                    intent.putExtra("type", "add");
                    startActivity(intent);
                    break;
                // The status extra tells OrderListActivity which order list to show; this screen
                // sends 1, 2, 3 and 5.
                case R.id.btn_wait_pay://待付款
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("status", 1);
                    startActivity(intent);
                    break;
                case R.id.btn_wait_send://待发货
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("status", 2);
                    startActivity(intent);
                    break;
                case R.id.btn_wait_collect_goods://待收货
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("status", 3);
                    startActivity(intent);
                    break;
                case R.id.btn_over://已完成
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("status", 5);
                    startActivity(intent);
                    break;
                case R.id.rl_car_list://购物车
                    openActivity(ShopCarActivity.class);
                    break;
                case R.id.rl_msg_list://消息列表
                    openActivity(MsgListActivity.class);
                    break;
            }
        }
    }

    public void initData() {
        // A signed-in user fills the header from the cached User object; a guest gets placeholder
        // text, the default avatar and a zero balance.
        if (User.getCurrentUser() != null) {
            User user = User.getCurrentUser();
            String userHead = user.getAvatar();
            setImage(userHead, mImgHead);
            mTvUserName.setText(user.getUser_name());
            mTvBalance.setText(user.getAmount());
            mTvLevel.setText(user.getGradename());
            // The level label is shown only when the distributor status is 2; any other status
            // hides it, even though its text was set above.
            if (User.getCurrentUser().getDistributorstatus() == 2){
                mTvLevel.setText(User.getCurrentUser().getGradename());
                mTvLevel.setVisibility(View.VISIBLE);
            }else {
                mTvLevel.setVisibility(View.GONE);
            }
        } else {
            mTvUserName.setText("未登录");
            mTvLevel.setText("");
            mImgHead.setImageResource(R.drawable.moren);
            mTvBalance.setText("0.00");
        }
    }

    /**
     * EventBus delivers posted String events here on the main thread because of the method's name.
     * Each string is compared with an OperationType value: login and logout repaint the header, a
     * new message reruns msgVisibility, a balance change fetches user info again, and a friend
     * change is ignored.
     */
    public void onEventMainThread(String operType) {
        if (operType.equals(OperationType.Login.getValue())) {
            // On login the JPush alias is set to the user name, so pushes can target this user,
            // and the callback ignores the result. This step expects a current user to exist once
            // the Login event is posted.
            JPushInterface.setAlias(getActivity(), User.getCurrentUser().getUser_name(), new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {
                }
            });
            initData();
        } else if (operType.equals(OperationType.LoginOut.getValue())){
            initData();
        } else if (operType.equals(OperationType.NewMsg.getValue())) {
            msgVisibility();
        } else if (operType.equals(OperationType.FriendChange.getValue())) {
        } else if (operType.equals(OperationType.BalanceChange.getValue())) {
            getUserInfo();
        }
    }

    public void onRefreshUI() {

    }

    /**
     * 设置
     */
    @OnClick(R.id.img_sys_setting)
    public void onSetting() {
        openActivity(SettingActivity.class);
    }


    private void msgVisibility() {

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            {
                super.handleMessage(msg);
                switch (msg.arg1) {
                    case 1:
                        Bundle data = msg.getData();
                        HashMap<String, Object> userInfoMap = (HashMap<String, Object>) data.getSerializable("value");
                        String user_openId = userInfoMap.get("openid").toString();
                        String user_head_url = userInfoMap.get("headimgurl").toString();
                        String user_name = userInfoMap.get("nickname").toString();
                        break;
                }
            }
        }
    };

    @Override
    public void didSucceed(BaseOperation operation) {
        // Matches the operation's exact class, so a subclass of either operation would fall
        // through both branches.
        if (operation.getClass().equals(GetUserInfoOperation.class)) {
            // Without a view the fields are unbound; onCreateView repaints when the view returns.
            if (getView() != null) {
                initData();
            }
        }
        else if (operation.getClass().equals(IsShopOperation.class)){
            IsShopOperation isShopOperation = ((IsShopOperation) operation);
            // When mResult is false, the upgrade-conditions dialog shows mResultMsg; when it is
            // true, the apply-shop screen opens.
            boolean result = isShopOperation.mResult;
            if (!result){ //条件不满足，弹出升级条件对话框
                UpgradeConditionDialog upgradeConditionDialog = new UpgradeConditionDialog(getActivity(),isShopOperation.mResultMsg);
                upgradeConditionDialog.show();
            } else { //条件满足，进入申请开店页面
                openActivity(ApplyShopActivity.class);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, and unregistering pairs with the register call in
        // initLoad or onCreateView; mRootView is kept so the next onCreateView reuses it.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
