/*
 * Shows one order: its header texts, a list of its line items, and up to two action buttons whose
 * labels and click handlers depend on the order's status code. The order arrives as the
 * serializable "order" intent extra. initView draws the status from that extra at once, starts an
 * OrderDetailOperation request, and builds an adapter over mOrderItemList. didSucceed checks the
 * exact class of each finished operation and then fills the list and redraws the status, hides the
 * payment controls, or closes after cancelling. Alipay results are handled separately by mHandler
 * for what equal to 1, and initView must run after ButterKnife.bind because it writes the bound
 * views.
 */
package com.fenvizo.gxtg.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.fenvizo.gxtg.operation.OrderDetailOperation;
import com.fenvizo.gxtg.pay.PayManager;
import com.fenvizo.gxtg.tools.BalancePayDialog;
import com.fenvizo.gxtg.tools.ListViewHeight;
import com.fenvizo.gxtg.tools.QRDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderItemDetailActivity extends BaseActivity {
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_freight)
    TextView tvFreight;
    @Bind(R.id.tv_collect_name)
    TextView tvCollectName;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.tv_freight1)
    TextView tvFreight1;
    @Bind(R.id.tv_goods_price)
    TextView tvPrice;
    @Bind(R.id.tv_cost_total)
    TextView tvTotal;
    @Bind(R.id.ly_commont)
    ListView lyCommont;
    @Bind(R.id.btn_operation1)
    Button btnOperation1;
    @Bind(R.id.btn_operation)
    Button btnOperation;
    @Bind(R.id.ly_operation_container)
    LinearLayout lyOperationContainer;

    /**
     * The order taken from the intent, read again on each initView; the cancel request, the row
     * comment buttons and the item click handler all use it.
     */
    private UserOrder mUserOrder;
    /**
     * Running sum of adjusted price times quantity, added to in the adapter's convert. It starts
     * at 0, is never reset here, and settingStatus shows it in tvPrice.
     */
    private double mTotal;
    /**
     * Backing list of mBaseAdapter; empty when created in initView and filled only in didSucceed.
     */
    private List<OrderItem> mOrderItemList;
    BaseAdapter mBaseAdapter;
    /**
     * Set only in the balance-pay branch of orderPay and dismissed in didSucceed after the balance
     * payment succeeds.
     */
    BalancePayDialog balancePayDialog;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Alipay payment result
                case 1: {
                    // Any exception while parsing or showing the result is swallowed, so a result
                    // that cannot be parsed leaves the screen unchanged.
                    try {
                        PayResult payResult = new PayResult((String) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(OrderItemDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            lyOperationContainer.setVisibility(View.GONE);
                        } else {
                            // Only status 9000 hides the operation container; 8000 and every other
                            // status leave the buttons in place and only show a toast.
                            if (TextUtils.equals(resultStatus, "8000")) {
                                showShortToast("支付结果确认中");
                            } else {
                                showShortToast("支付失败");

                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail);
        ButterKnife.bind(this);
        // initView runs here only when BaseActivity.initBaseView returns true; the title is set
        // either way.
        if (super.initBaseView()) {
            initView();
        }
        mTvTitle.setText("订单详情");
        // The reload callback reruns initView, which starts a fresh detail request and replaces
        // the item list and adapter.
        super.setOnReload(new onReload() {
            @Override
            public void load() {
                initView();
            }
        });
    }

    private void initView() {
        // The order is read from the same intent extra on every call, including reloads.
        mUserOrder = (UserOrder) getIntent().getSerializableExtra("order");
        // The QR button is wired only for status code 2 when isXianxiahexiao is true; otherwise
        // mImgRight1 is left as BaseActivity set it.
        if (mUserOrder != null && mUserOrder.getStatusCode() == 2 && mUserOrder.isXianxiahexiao()) {
            mImgRight1.setBackgroundResource(R.drawable.erweima2);
            mImgRight1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QRDialog qrDialog = new QRDialog(OrderItemDetailActivity.this);
                    qrDialog.show();
                }
            });
        }
        if (mUserOrder != null) {
            // settingStatus first draws the order from the intent; when the detail request
            // succeeds, didSucceed calls settingStatus again with the fetched order.
            getOrderDetail(mUserOrder.getOrderid());
            settingStatus(mUserOrder);

            mOrderItemList = new ArrayList<OrderItem>();

            mBaseAdapter = new CommonAdapter<OrderItem>(this, mOrderItemList, R.layout.order_item1) {
                // Fills one row from an OrderItem. The comment button is shown for status 5 and
                // hidden for 1 through 4, while other codes leave its visibility unchanged.
                @Override
                public void convert(ViewHolder helper, final OrderItem item) {
                    helper.setText(R.id.tv_goods_name, item.getProductname());
                    helper.setText(R.id.tv_spec, item.getSkucontent());
                    //需要转double
                    helper.setText(R.id.tv_price, "￥" + toDouble(item.getAdjustedprice()));
                    helper.setText(R.id.tv_goods_num, "X" + item.getQuantity());
                    // For example, adjusted price "12.5" and quantity "2" add 25.0. If either
                    // string fails to parse, the exception is swallowed and that row adds nothing.
                    try {
                        mTotal += Double.parseDouble(item.getAdjustedprice()) * Integer.parseInt(item.getQuantity());
                    } catch (Exception e) {
                    }

                    ImageView imgGoods = helper.getView(R.id.img_goods);
                    setImage(item.getThumbnailsurl(), imgGoods);
                    Button btnComment = helper.getView(R.id.btn_comment);
                    switch (mUserOrder.getStatusCode()) {
                        case 1://待支付
                        case 2://待发货
                        case 3://待收货
                        case 4://已完成
                            btnComment.setVisibility(View.GONE);
                            break;
                        case 5: //待评论
                            btnComment.setVisibility(View.VISIBLE);
                            break;

                    }
                    // A row already commented shows 已评论 and is disabled, so only uncommented items
                    // can open UserCommentActivity.
                    if (item.getIspinglun()) {
                        btnComment.setText("已评论");
                        btnComment.setEnabled(false);
                    } else {
                        btnComment.setText("评论");
                        btnComment.setEnabled(true);
                    }
                    btnComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the order id, product id and thumbnail URL as the orderId,
                            // goodsId and img extras.
                            Intent intent = new Intent(OrderItemDetailActivity.this, UserCommentActivity.class);
                            intent.putExtra("orderId", mUserOrder.getOrderid());
                            intent.putExtra("goodsId", item.getProductid());
                            intent.putExtra("img", item.getThumbnailsurl());
                            startActivity(intent);
                        }
                    });
                }
            };
            lyCommont.setAdapter(mBaseAdapter);
            // Measured now while the list is still empty, and measured again in didSucceed after
            // the items are added.
            ListViewHeight.setListViewHeightBasedOnChildren(lyCommont);
            lyCommont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent intent = new Intent(OrderItemDetailActivity.this, GoodsDetailActivity.class);
                    // The product id is looked up by list position in the intent order's
                    // getOrderitems().
                    intent.putExtra("goodsId", mUserOrder.getOrderitems().get(position).getProductid());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Writes the header texts and sets up the two buttons by status code. Code 1 pays or cancels,
     * 3 confirms receipt or opens logistics, and 5 only opens logistics. Codes 2 and 4 hide the
     * container, and any other code leaves the buttons as they were.
     */
    private void settingStatus(final UserOrder userOrder) {
        if (userOrder != null) {
            tvStatus.setText(userOrder.getStatus());
            tvMoney.setText("订单金额(含运费):" + toDouble(userOrder.getOrdertotal()));
            tvFreight.setText("运费:" + toDouble(userOrder.getFreight()));
            tvFreight1.setText(toDouble(userOrder.getFreight()));
            // Shows whatever convert has summed so far. On the first call from initView no rows
            // exist yet, so the value passed is 0.
            tvPrice.setText(toDouble(mTotal));

            tvTotal.setText("￥" + toDouble(userOrder.getOrdertotal()));
            tvCollectName.setText("收货人:" + userOrder.getShipto() + "(" + userOrder.getCllphone() + ")");
            tvAddr.setText(userOrder.getAddress());
            switch (userOrder.getStatusCode()) {
                case 1:
                    btnOperation.setText("立即支付");
                    btnOperation.setVisibility(View.VISIBLE);
                    btnOperation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener reads the order captured by this call, so after
                            // didSucceed redraws, it pays with the fetched order's payment type
                            // and total.
                            orderPay(userOrder.getPaymentTypeId(), userOrder.getOrderid(), userOrder.getOrdertotal());
                        }
                    });
                    btnOperation1.setVisibility(View.VISIBLE);
                    btnOperation1.setText("取消订单");
                    btnOperation1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Asks for confirmation through setBuilder; the cancel request itself
                            // is sent in onBuilderExcute below.
                            setBuilder("是否确认取消订单?", OrderItemDetailActivity.this);
                        }
                    });
                    break;
                case 2:
                // Hiding the container also hides btnOperation1 without changing that button's own
                // visibility.
                case 4://已完成
                    btnOperation.setVisibility(View.GONE);
                    lyOperationContainer.setVisibility(View.GONE);
                    break;
                case 3://待收货
                    btnOperation.setText("确认收货");
                    btnOperation.setVisibility(View.VISIBLE);
                    btnOperation1.setText(getResources().getString(R.string.look_logistics));
                    btnOperation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            waittingDialog();
                            // On success, didSucceed hides only btnOperation and leaves the
                            // logistics button visible.
                            new ConfirmAcquireOperation(userOrder.getOrderid()).startPostRequest(OrderItemDetailActivity.this);
                        }
                    });
                    btnOperation1.setVisibility(View.VISIBLE);
                    btnOperation1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ExpressDetailActivity.openActivity(OrderItemDetailActivity.this, userOrder);
                        }
                    });
                    break;
                case 5://待评论
                    btnOperation.setVisibility(View.GONE);
                    btnOperation1.setText(getResources().getString(R.string.look_logistics));
                    btnOperation1.setVisibility(View.VISIBLE);
                    btnOperation1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ExpressDetailActivity.openActivity(OrderItemDetailActivity.this, userOrder);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void onBuilderExcute() {
        // Sends the cancel request for mUserOrder. On success, didSucceed posts the CancelOrder
        // value on the default EventBus and closes the screen.
        waittingDialog();
        CancelOrderOperation cancelOrderOperation = new CancelOrderOperation(mUserOrder.getOrderid());
        cancelOrderOperation.startPostRequest(this);
    }

    /**
     * payType is the order's payment type id. Switching on a null String throws a
     * NullPointerException, and unmatched ids do nothing. total is the order's total with freight.
     */
    private void orderPay(String payType, final String orderNo, String total) {
        // A new PayManager is created on every call, though only the "77" branch uses it.
        PayManager payManager = new PayManager(this);
        // "66" asks for a password in BalancePayDialog and posts a BalancePayOperation with it.
        // "77" passes mHandler to payAli so that mHandler can handle the result. "88" does
        // nothing, and "99" shows a toast and closes the screen.
        switch (payType) {
            case "66":

                balancePayDialog = new BalancePayDialog(this);
                balancePayDialog.setDialogClick(new BalancePayDialog.DialogClick() {
                    @Override
                    public void getPassword(String password) {
                        // The password dialog stays open here and is dismissed only when
                        // didSucceed receives the BalancePayOperation.
                        waittingDialog();
                        showShortToast("支付中，请稍后!");
                        BalancePayOperation balancePayOperation = new BalancePayOperation(orderNo, password);
                        balancePayOperation.startPostRequest(OrderItemDetailActivity.this);
                    }
                });
                balancePayDialog.show();
                break;
            case "77"://支付宝支付
                payManager.payAli(mHandler, orderNo, total, "商品订单", "订单号:" + orderNo, OrderPayType.AliOrderPay.getValue());
                break;
            case "88":
                break;
            case "99":

                showShortToast("订单完成");
                finish();
                break;

        }
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        // stopCusDialog runs first for every finished operation. The branches compare exact
        // classes, so a subclass of any of these four matches none of them.
        stopCusDialog();
        if (operation.getClass().equals(BalancePayOperation.class)) {
            showShortToast("付款成功");
            balancePayDialog.dismiss();
            lyOperationContainer.setVisibility(View.GONE);
        } else if (operation.getClass().equals(ConfirmAcquireOperation.class)) {
            showShortToast("确认成功");
            btnOperation.setVisibility(View.GONE);

        } else if (operation.getClass().equals(OrderDetailOperation.class)) {
            // mUserOrder still holds the intent copy, so the row comment buttons keep following
            // its status code while the header and buttons are redrawn from the fetched order.
            OrderDetailOperation orderDetailOperation = (OrderDetailOperation) operation;
            UserOrder userOrder = orderDetailOperation.mUserOrder;
            // The fetched items are appended to the existing list, then the adapter redraws and
            // the list height is measured again.
            mOrderItemList.addAll(userOrder.getOrderitems());
            mBaseAdapter.notifyDataSetChanged();
            ListViewHeight.setListViewHeightBasedOnChildren(lyCommont);
            settingStatus(userOrder);
        } else if (operation.getClass().equals(CancelOrderOperation.class)) {
            showShortToast("订单取消成功");
            // The event is posted before finish so it goes out while this screen still exists.
            EventBus.getDefault().post(OperationType.CancelOrder.getValue());
            finish();
        }
    }

    /**
     * Starts the detail request with this activity passed in; the result comes back to didSucceed
     * as an OrderDetailOperation.
     */
    private void getOrderDetail(String orderid) {
        OrderDetailOperation orderDetailOperation = new OrderDetailOperation(orderid);
        orderDetailOperation.startPostRequest(this);
    }


}
