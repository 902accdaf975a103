/*
 * Shows one category of the user's orders, chosen by the "level" argument, as a pull-to-refresh,
 * load-more list. getOrderList sends a paged request, and its result comes back in didSucceed.
 * didSucceed also handles the pay, confirm-receipt and cancel operations started from each row's
 * buttons. Row buttons store the target order in mUserOrder and the action in mIsCancelOrder
 * before asking for confirmation through setBuilder, and onBuilderExcute later reads both. Alipay
 * results return through mHandler and balance payment through a password dialog, while string
 * events on EventBus make the list reload its first page.
 */
package com.fenvizo.gxtg.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.ExpressDetailActivity;
import com.fenvizo.gxtg.activity.OrderItemDetailActivity;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.alipay.PayResult;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.enums.OrderPayType;
import com.fenvizo.gxtg.model.OrderItem;
import com.fenvizo.gxtg.model.UserOrder;
import com.fenvizo.gxtg.operation.BalancePayOperation;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.CancelOrderOperation;
import com.fenvizo.gxtg.operation.ConfirmAcquireOperation;
import com.fenvizo.gxtg.operation.OrderListOperation;
import com.fenvizo.gxtg.pay.PayManager;
import com.fenvizo.gxtg.tools.BalancePayDialog;
import com.fenvizo.gxtg.tools.RefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener {
    /**
     * The "level" argument. It is sent as the order type in every list request and compared with
     * "0" and "1" when a cancel event or cancel result arrives.
     */
    private String mType;
    private BaseAdapter mBaseAdapter;
    @Bind(R.id.list)
    ListView mLvView;
    List<UserOrder> mOrderList;
    /**
     * The last page the server reported, not the last one requested; onLoad asks for the page
     * after it.
     */
    private int mCurrentPage = 1;
    /**
     * Chooses which request onBuilderExcute sends: true cancels mUserOrder, false confirms its
     * receipt.
     */
    private boolean mIsCancelOrder = false;

    @Bind(R.id.swipe_container)
    RefreshLayout mSwipeContainer;

    /**
     * Empty-state view holding the no-record picture, added as a list header when no orders are
     * held.
     */
    private View mHeadView;
    /**
     * The only msg.what value handleMessage acts on; any other value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Stores type under "level" in the arguments so onCreateView can read it back, and the
     * arguments survive when the system recreates the fragment.
     */
    public static Fragment getInstance(String type) {
        UserOrderFragment instance = new UserOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("level", type);
        instance.setArguments(bundle);
        return instance;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // One-time setup on the first inflate; later calls reuse the cached root.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.common_list, container, false);
            if (getArguments() != null) {
                mType = getArguments().getString("level");
            }

            ButterKnife.bind(this,mRootView);
            initAdapter();
        } else {
            // onDestroyView unregistered; the reused root still needs the refresh events.
            EventBus.getDefault().register(this);
        }
        // The cached root is detached from its old parent because Android throws when a view that
        // already has a parent is added again.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    try{
                        // msg.obj must be the raw result string; PayResult parses the status out
                        // of it.
                        PayResult payResult = new PayResult((String) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        // Only the status that shows the success toast reloads page 1. The pending
                        // status only informs and leaves the list as it is.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                            getOrderList(1);
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }catch (Exception e) {
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    private void initAdapter() {
        // Registered here on the first inflate and in onCreateView on later ones, which matches
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.no_goods_layout, null);
        ImageView ivNoData = (ImageView)mHeadView.findViewById(R.id.iv_no_goods_layout);
        ivNoData.setImageDrawable(getResources().getDrawable(R.drawable.no_record_pic));
        mOrderList = new ArrayList<>();
        super.setRefreshLayout(mSwipeContainer);
        mSwipeContainer.setOnLoadListener(this);
        mSwipeContainer.setOnRefreshListener(this);
        // Load-more stays enabled until a response shows that every order has been loaded.
        mSwipeContainer.setIsOpenDown(true);
        // The Thread is only used as a Runnable and is never started. post runs it on the UI
        // thread, where it shows the spinner and requests the first page.
        mSwipeContainer.post(new Thread(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(true);
                getOrderList(mCurrentPage);
            }
        }));
        mBaseAdapter = new CommonAdapter<UserOrder>(getActivity(), mOrderList, R.layout.user_order_item) {
            @Override
            public void convert(ViewHolder helper, final UserOrder item) {
                helper.setText(R.id.tv_order_no, item.getOrderid());
                helper.setText(R.id.tv_order_status, item.getStatus());
                helper.setText(R.id.tv_order_time, item.getOrderdate());

                Button btnConfirm = helper.getView(R.id.btn_confirm);
                Button btnCancelOrder = helper.getView(R.id.btn_cancel_order);
                LinearLayout rlGoodsContainer = helper.getView(R.id.ly_goods_container);
                // Rows are recycled, so the previous order's goods views are cleared before this
                // order's items are added.
                rlGoodsContainer.removeAllViews();
                for (OrderItem orderItem : item.getOrderitems()) {
                    View view = LinearLayout.inflate(getActivity(), R.layout.goods_item1, null);
                    ImageView imgHead = (ImageView) view.findViewById(R.id.img_goods);
                    setImage(orderItem.getThumbnailsurl(), imgHead);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_goods_name);
                    tvName.setText(orderItem.getProductname());
                    TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
                    tvPrice.setText(orderItem.getAdjustedprice());
                    TextView tvGoodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
                    tvGoodsNum.setText("X" + orderItem.getQuantity());

                    rlGoodsContainer.addView(view);
                }
                Button btnLogistics = helper.getView(R.id.btn_logistics);
                // The status code picks the buttons. Code 1 shows pay and cancel, 3 shows
                // confirm-receipt and logistics, 5 shows logistics only, and 2 and 4 hide all
                // three. Any other code leaves the buttons as the recycled row had them.
                switch (item.getStatusCode()) {
                    case 1:
                        btnConfirm.setText("立即支付");
                        btnConfirm.setVisibility(View.VISIBLE);
                        btnCancelOrder.setVisibility(View.VISIBLE);
                        btnLogistics.setVisibility(View.GONE);
                        // The listener is replaced on each bind, so a recycled button acts on the
                        // order now shown.
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderPay(item.getPaymentTypeId(), item.getOrderid(), item.getOrdertotal());
                            }
                        });
                        //取消订单
                        btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Saved before the dialog because onBuilderExcute and the cancel
                                // result in didSucceed both read mUserOrder.
                                mUserOrder = item;
                                mIsCancelOrder = true;
                                setBuilder("是否取消订单",getActivity());
                            }
                        });
                        break;
                    case 2:
                    case 4:
                        btnConfirm.setVisibility(View.GONE);
                        btnCancelOrder.setVisibility(View.GONE);
                        btnLogistics.setVisibility(View.GONE);
                        break;

                    case 3:
                        btnConfirm.setText("确认收货");
                        btnConfirm.setVisibility(View.VISIBLE);
                        btnCancelOrder.setVisibility(View.GONE);
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mUserOrder = item;
                                mIsCancelOrder = false;
                                setBuilder("是否确认收货",getActivity());
                            }
                        });
                        btnLogistics.setVisibility(View.VISIBLE);
                        break;

                    case 5:
                        btnConfirm.setVisibility(View.GONE);
                        btnCancelOrder.setVisibility(View.GONE);
                        btnLogistics.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }


                // Set on every row; the switch above decides whether the button can be seen.
                btnLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),ExpressDetailActivity.class);
                        intent.putExtra("order",item);
                        startActivity(intent);
                    }
                });
            }
        };

        mLvView.setDivider(new ColorDrawable(getResources().getColor(R.color.qian_hui)));
        // setDividerHeight takes pixels, so the gap is 30 px on every screen density.
        mLvView.setDividerHeight(30);
        mLvView.setAdapter(mBaseAdapter);
        mLvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserOrder userOrder = mOrderList.get(position);
                Intent intent = new Intent(getActivity(), OrderItemDetailActivity.class);
                intent.putExtra("order", userOrder);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onBuilderExcute() {
        waittingDialog();
        // Acts on the action and order stored by the last cancel or confirm-receipt click.
        if(mIsCancelOrder){
            CancelOrderOperation cancelOrderOperation = new CancelOrderOperation(mUserOrder.getOrderid());
            cancelOrderOperation.startPostRequest(this);
        }else{
            ConfirmAcquireOperation acquireOperation = new ConfirmAcquireOperation(mUserOrder.getOrderid());
            acquireOperation.startPostRequest(this);
        }
    }

    UserOrder mUserOrder;
    public void onEventMainThread(String operType){
        // A cancel event reloads page 1 only for types "1" and "0", while a refresh event reloads
        // any type. The RefreshOrder post in didSucceed also reaches the fragment that sent it.
        if(operType.equals(OperationType.CancelOrder.getValue()) && (mType.equals("1") || mType.equals("0"))){
            getOrderList(1);
        }else if(operType.equals(OperationType.RefreshOrder.getValue())){
            getOrderList(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register on each onCreateView, so a fragment without a view gets no
        // events.
        EventBus.getDefault().unregister(this);
    }

    BalancePayDialog balancePayDialog;
    /**
     * payType codes: "99" is already complete, "77" goes to Alipay with mHandler receiving the
     * result, "66" asks for a balance password, and "88" and unknown codes do nothing. total is the
     * order's total with freight.
     */
    private void orderPay(String payType, final String orderNo, String total) {
        PayManager payManager = new PayManager(getActivity());
        switch (payType) {
            case "99":
                showShortToast("订单完成");
                getOrderList(1);
                break;
            case "77":
                payManager.payAli(mHandler, orderNo, total, "商品订单", "订单号:" + orderNo, OrderPayType.AliOrderPay.getValue());
                break;
            case "88":

                break;
            case "66":
                // A new dialog is made for each payment. The field keeps it so that didSucceed can
                // dismiss it after a balance payment succeeds.
                balancePayDialog = new BalancePayDialog(getActivity());
                balancePayDialog.setDialogClick(new BalancePayDialog.DialogClick() {
                    @Override
                    public void getPassword(String password) {
                        waittingDialog();
                        showShortToast("支付中，请稍后!");
                        BalancePayOperation balancePayOperation = new BalancePayOperation(orderNo,password);
                        // The result comes back in didSucceed, which dismisses the dialog and
                        // reloads page 1.
                        balancePayOperation.startPostRequest(UserOrderFragment.this);
                    }
                });
                balancePayDialog.show();
                break;
            default:
                break;
        }
    }

    private void getOrderList(int page) {
        // The response carries the page number back, and didSucceed reads it from there.
        OrderListOperation orderListOperation = new OrderListOperation(mType, page);
        orderListOperation.startPostRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        // Both spinners stop for every successful operation, whatever its kind.
        mSwipeContainer.stopRefresh();
        stopCusDialog();
        if (operation.getClass().equals(OrderListOperation.class)) {
            OrderListOperation userOrderOperation = (OrderListOperation)operation;
            // Example: a load-more asks for page 3, so the response sets mCurrentPage to 3 and the
            // next onLoad asks for 4. A page 1 response clears the list first, so a refresh
            // replaces the list instead of appending to it.
            mCurrentPage = userOrderOperation.mCurrrentPage;
            int totalNum = userOrderOperation.mTotalNum;
            if (mCurrentPage == 1) {
                mOrderList.clear();
            }

            if (userOrderOperation.mOrderList != null) {
                mOrderList.addAll(userOrderOperation.mOrderList);
            }

            if (mOrderList.size() > 0) {
                // The adapter is set again only where the empty header was shown, so a later page
                // does not send the list back to its top.
                if (mLvView.removeHeaderView(mHeadView)) {
                    mLvView.setAdapter(mBaseAdapter);
                }
            } else {
                // Removed first so the header is never added twice. With the adapter set to null,
                // no order rows are left.
                mLvView.removeHeaderView(mHeadView);
                mLvView.addHeaderView(mHeadView, null, true);
                mLvView.setAdapter(null);
            }

            // Example: totalNum 25 with 25 orders held turns load-more off, and onRefresh turns it
            // on again. The test is for equality, so a list holding more than totalNum keeps
            // load-more on.
            if (mOrderList.size() == totalNum) {
                mRefreshLayout.setIsOpenDown(false);
            }
            mBaseAdapter.notifyDataSetChanged();
        } else if (operation.getClass().equals(BalancePayOperation.class)) {
            showShortToast("付款成功");
            balancePayDialog.dismiss();
            getOrderList(1);
        } else if (operation.getClass().equals(ConfirmAcquireOperation.class)) {
            showShortToast("确认成功");
            // Removed locally instead of reloading; mUserOrder is the order from the last
            // confirm-receipt click.
            mOrderList.remove(mUserOrder);
            mBaseAdapter.notifyDataSetChanged();
        } else if (operation.getClass().equals(CancelOrderOperation.class)) {
            showShortToast("取消成功");
            // Only type "1" drops the order locally. The RefreshOrder event posted next makes
            // every registered fragment, this one included, reload page 1.
            if(mType.equals("1")){
                mOrderList.remove(mUserOrder);
                mBaseAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().post(OperationType.RefreshOrder.getValue());
        }
    }

    @Override
    public void onLoad() {
        // Asks for the page after the last one the server returned.
        getOrderList(mCurrentPage+1);
    }

    @Override
    public void onRefresh() {
        // The page is reset and load-more reopened before the request, so the page 1 result clears
        // the list and paging starts over.
        mCurrentPage = 1;
        mRefreshLayout.setIsOpenDown(true);
        getOrderList(mCurrentPage);
    }
}
