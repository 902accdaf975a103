/*
 * Order verification screen that shows an order passed in the intent and lists its items. For an
 * order whose status code is 2, it lets the user confirm use by posting a merge request. initView
 * reads the order, fills the item list and header texts through settingStatus, and wires item
 * clicks and the operation button. Server replies come back through didSucceed, which dismisses
 * the waiting dialog. It then either appends order details or closes the screen after a successful
 * merge.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.OrderItem;
import com.fenvizo.gxtg.model.UserOrder;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.MergeOrderOperation;
import com.fenvizo.gxtg.operation.OrderDetailOperation;
import com.fenvizo.gxtg.tools.BalancePayDialog;
import com.fenvizo.gxtg.tools.ListViewHeight;

import java.util.ArrayList;
import java.util.List;

public class MergeOrderActivity extends BaseActivity {

    
    
    @Bind(R.id.tv_status) TextView tvStatus;
    @Bind(R.id.tv_money) TextView tvMoney;
    @Bind(R.id.tv_freight) TextView tvFreight;
    @Bind(R.id.tv_collect_name) TextView tvCollectName;
    @Bind(R.id.tv_addr) TextView tvAddr;
    @Bind(R.id.tv_freight1) TextView tvFreight1;
    @Bind(R.id.tv_goods_price) TextView tvPrice;
    @Bind(R.id.tv_cost_total) TextView tvTotal;
    
    @Bind(R.id.ly_commont) ListView lyCommont;
    @Bind(R.id.btn_operation1) Button btnOperation1;
    @Bind(R.id.btn_operation) Button btnOperation;
    @Bind(R.id.ly_operation_container) LinearLayout lyOperationContainer;

   

    private UserOrder mUserOrder;
    private List<OrderItem> mOrderItemList;
    
    BaseAdapter mBaseAdapter;
    BalancePayDialog balancePayDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.order_detail);
        ButterKnife.bind(this);
        // initView runs only if the base setup reports success. Otherwise the reload callback
        // registered below gives it another chance.
        if (super.initBaseView()) {
      
            initView();
        }
        mTvTitle.setText("订单核销");
        super.setOnReload(new BaseActivity.onReload() {

            @Override
            public void load() {
                initView();
            }

        });
        

    }

    private void initView() {
        // Expects a serialized UserOrder under the key "order". Each call builds a fresh item list
        // and adapter, so a reload replaces the rows instead of adding to them.
        mUserOrder = (UserOrder) getIntent().getSerializableExtra("order");
        mOrderItemList = new ArrayList<OrderItem>();
        mOrderItemList.addAll(mUserOrder.getOrderitems());
        mBaseAdapter = new CommonAdapter<OrderItem>(this, mOrderItemList, R.layout.order_item1) {
            @Override
            public void convert( ViewHolder helper, OrderItem item ) {
                // Each row shows the name and spec, a price prefixed with ￥ and the quantity
                // prefixed with X. The thumbnail is loaded through setImage.
                helper.setText(R.id.tv_goods_name, item.getProductname());
                helper.setText(R.id.tv_spec, item.getSkucontent());
                helper.setText(R.id.tv_price, "￥" + toDouble(item.getAdjustedprice()));
                helper.setText(R.id.tv_goods_num, "X" + item.getQuantity());
                ImageView imgGoods = helper.getView(R.id.img_goods);
                setImage(item.getThumbnailsurl(), imgGoods);
            }
        };
        lyCommont.setAdapter(mBaseAdapter);
        settingStatus(mUserOrder);
        // Recomputes the list height from its children once the adapter holds the rows.
        ListViewHeight.setListViewHeightBasedOnChildren(lyCommont);
        lyCommont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                Intent intent = new Intent(MergeOrderActivity.this, GoodsDetailActivity.class);
                // The position indexes the order's own item list, which is the list the adapter
                // rows were copied from in the same order.
                intent.putExtra("goodsId", mUserOrder.getOrderitems().get(position).getProductid());
                startActivity(intent);   
            }

        });

        btnOperation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                // The waiting dialog shown here is closed in didSucceed when the reply arrives.
                waittingDialog();
               mergeOrder();
            }
            
        });

    }

    private void mergeOrder(){
        MergeOrderOperation mergeOrderOperation = new MergeOrderOperation(mUserOrder.getOrderid());
        mergeOrderOperation.startPostRequest(this);
    }
    
    private void settingStatus( UserOrder userOrder ) {
        if (userOrder != null) {
            tvStatus.setText(userOrder.getStatus());
            tvMoney.setText("订单金额(含运费):" + toDouble(userOrder.getOrdertotal()));// 订单金额(含运费) ordertotal
            tvFreight.setText("运费:" + toDouble(userOrder.getFreight()));// 运费 freight
            tvFreight1.setText(toDouble(userOrder.getFreight()));// 运费 freight
            tvPrice.setText(toDouble(userOrder.getAmount()));// 订单金额 amount
            tvTotal.setText("￥" + toDouble(userOrder.getOrdertotal()));// 订单总额 ordertotal

            tvCollectName.setText("收货人:" + userOrder.getShipto() + "(" + userOrder.getCllphone() + ")");// 收货人shipto
                                                                                                         // cllphone
            tvAddr.setText(userOrder.getAddress());// 收货地址 address

            switch (userOrder.getStatusCode()) {
                case 2:

                    btnOperation.setVisibility(View.VISIBLE);
                    btnOperation.setText("确认使用");
                    break;

            }

        }

    }

    @Override
    public void didSucceed( BaseOperation oper ) {
        // The dialog is dismissed for every reply. An order-detail reply appends its items to the
        // current rows rather than replacing them, then resizes the list and refreshes the texts.
        // A merge reply shows a success toast and closes the screen.
        stopCusDialog();
        if (oper.getClass().equals(OrderDetailOperation.class)) {

            OrderDetailOperation orderDetailOperation = (OrderDetailOperation) oper;
            UserOrder userOrder = orderDetailOperation.mUserOrder;
            mOrderItemList.addAll(userOrder.getOrderitems());
            mBaseAdapter.notifyDataSetChanged();
            ListViewHeight.setListViewHeightBasedOnChildren(lyCommont);
            settingStatus(userOrder);

        } else if (oper.getClass().equals(MergeOrderOperation.class)) {
            showShortToast("合单成功");
            finish();
        }
    }

    /**
     * Posts a detail request for orderId. Its reply is handled by the OrderDetailOperation branch
     * of didSucceed.
     */
    private void getOrderDetail( String orderId ) {
        OrderDetailOperation orderDetailOperation = new OrderDetailOperation(orderId);
        orderDetailOperation.startPostRequest(this);
    }

}
