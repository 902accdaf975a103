/*
 * Shows the order confirmation screen for cart items passed in the intent. The user picks an
 * address, delivery type, delivery time and payment method, and the order is then submitted and
 * paid. Network operations report back through didSucceed, which fills the lists, picks defaults
 * and chains a successful submit into orderPay. The selections live in mAddress, mSendType,
 * mSendTime and mPayType, which onConfirmOrder reads. Once a submit has set mOrderNo, later
 * confirm taps pay that order instead of submitting again.
 */
package com.fenvizo.gxtg.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.alipay.PayResult;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.enums.OrderPayType;
import com.fenvizo.gxtg.model.Address;
import com.fenvizo.gxtg.model.Car;
import com.fenvizo.gxtg.model.Shippingtype;
import com.fenvizo.gxtg.operation.AddressListOperation;
import com.fenvizo.gxtg.operation.BalancePayOperation;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.GetDeliveryMethod;
import com.fenvizo.gxtg.operation.SubmitOrderOperation;
import com.fenvizo.gxtg.pay.PayManager;
import com.fenvizo.gxtg.tools.BalancePayDialog;
import com.fenvizo.gxtg.tools.ListViewHeight;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页面
 */
public class OrderConfirmActivity extends BaseActivity implements
		OnCheckedChangeListener {
	@Bind(R.id.tv_contact)
	TextView tvContactName;// 收货人信息
	@Bind(R.id.tv_addr)
	TextView tvAddr;// 默认收货地址

	@Bind(R.id.lv_order)
	ListView lvOrder;
	@Bind(R.id.rl_pay_type)
	RelativeLayout rlPayType;
	@Bind(R.id.rl_deliver_type)
	RelativeLayout rlDeliverType;// 送货方式
	@Bind(R.id.rl_deliver_time)
	RelativeLayout rlDeliverTime;// 送货时间
	@Bind(R.id.rl_desc)
	RelativeLayout rlDesc;

	@Bind(R.id.tv_goods_price)
	TextView tvPrice;
	@Bind(R.id.rl_addr_info)
	RelativeLayout mRlAddrInfo;// 默认收货地址
	@Bind(R.id.tv_create_addr)
	TextView tvAddAddr;// 新增收货地址
	@Bind(R.id.tv_other_addr)
	TextView tvOtherAddr; // 选择其他收货地址
	@Bind(R.id.ly_cc)
	LinearLayout mLyInfo;// 默认收货地址，收货人 。。。
	@Bind(R.id.ly_pay_type)
	LinearLayout mLyType;
	@Bind(R.id.lv_deliver_type)
	ListView mLvDeliverType;
	@Bind(R.id.rl_goods_list)
	RelativeLayout mRlGoodsList;
	@Bind(R.id.ly_dekuver_type)
	LinearLayout mLyDeliverTime;// 送货时间布局

	@Bind(R.id.tv_pay_type)
	TextView mTvPayType;
	@Bind(R.id.tv_deliver_time)
	TextView mTvDeliverTime;
	@Bind(R.id.cb_weixin)
	RadioButton mCbWeixinPay;// 微信支付
	@Bind(R.id.ck_bank)
	RadioButton mCbOutLinePay;// 线下支付
	@Bind(R.id.ck_balance)
	RadioButton mCbBalancePay;// 余额支付
	@Bind(R.id.cb_alipay)
	RadioButton mCbAliPay;// 支付宝支付
	@Bind(R.id.cb_work_day)
	RadioButton mCbWordDay;// 工作日配送
	@Bind(R.id.cb_rest_day)
	RadioButton mCbRestDay;// 双休日配送
	@Bind(R.id.cb_unlimited)
	RadioButton mCbUnlimited;// 不限
	@Bind(R.id.ly_user_message)
	LinearLayout mLyUserMessage;
	@Bind(R.id.tv_deliver_type)
	TextView mTvDeliverType;// 派送方式

	/**
	 * Each array groups radio buttons that act as one choice; settingPayType and settingPayTime
	 * uncheck the other members by hand.
	 */
	private RadioButton[] mPayTypes;
	private RadioButton[] mPayTimes;

	private List<Car> mCarList;
	private List<Address> mAddressList;
	private ListView mAddressListView;

	private String mSendTime;// 送货时间
	private String mSendType;// 送货方式
	private String mPayType;// 支付方式
	private String mOrderNo;

	private List<Shippingtype> mShipTypeList;

	private Address mAddress;

	BaseAdapter mBaseAdapter;
	BaseAdapter mBaseDeliverAdapter;
	/**
	 * Running goods total, increased by each order row's convert call; it starts at 0 and nothing
	 * here resets it.
	 */
	private double mGoodePrice;

	private Dialog dialog;
	/**
	 * Checked flag per delivery type, kept the same size and order as mShipTypeList; the delivery
	 * row adapter reads and writes it by row position.
	 */
	private ArrayList<Boolean> mDeliverTypes;
	private BalancePayDialog balancePayDialog;
	
	/**
	 * Created on the main thread, so handleMessage runs there. It turns an Alipay result string
	 * sent with what == 1 into a toast, and only the success status also closes the screen. Any
	 * exception from parsing is swallowed and no toast is shown.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					PayResult payResult = new PayResult((String) msg.obj);

					String resultStatus = payResult.getResultStatus();

					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(OrderConfirmActivity.this, "支付成功",
								Toast.LENGTH_SHORT).show();
						finish();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(OrderConfirmActivity.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						Toast.makeText(OrderConfirmActivity.this, "支付失败",
								Toast.LENGTH_SHORT).show();

					}
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_order);
		ButterKnife.bind(this);
		// initLoad runs here only when the base view setup reports success; the reload callback
		// registered below is the other path that runs it.
		if (super.initBaseView())
			initLoad();

		mTvTitle.setText("订单确认");
		super.setOnReload(new onReload() {

			@Override
			public void load() {
				initLoad();
			}
		});
	}

	/**
	 * Order matters here. initView must build mCarList and the pay/time arrays first. initCheck
	 * must attach the listeners before the two setChecked calls, so that any state change those
	 * calls make reaches onCheckedChanged and sets the default mPayType and mSendTime. Without
	 * that, both stay null, and orderPay's switch on a null mPayType throws.
	 */
	private void initLoad() {
		initView();
		getAddrList();
		initDelivery();
		initCheck();
		mCbAliPay.setChecked(true);
		mCbWordDay.setChecked(true);
	}

	private void initCheck() {
		mCbWeixinPay.setOnCheckedChangeListener(this);
		mCbOutLinePay.setOnCheckedChangeListener(this);
		mCbBalancePay.setOnCheckedChangeListener(this);
		mCbAliPay.setOnCheckedChangeListener(this);
		mCbWordDay.setOnCheckedChangeListener(this);
		mCbRestDay.setOnCheckedChangeListener(this);
		mCbUnlimited.setOnCheckedChangeListener(this);
	}

	/**
	 * Unchecks every pay button except id, then shows the chosen label. Each uncheck fires
	 * onCheckedChanged with isChecked false, which that method ignores, so the call does not
	 * recurse. An id outside the four cases leaves the label unchanged.
	 */
	private void settingPayType(int id) {
		for (int i = 0; i < mPayTypes.length; i++) {
			RadioButton cb = mPayTypes[i];
			if (cb.getId() != id) {
				cb.setChecked(false);
			}
		}
		switch (id) {
		case R.id.cb_alipay:
			mTvPayType.setText("支付宝支付");
			break;
		case R.id.cb_weixin:
			mTvPayType.setText("微信支付");
			break;
		case R.id.ck_bank:
			mTvPayType.setText("线下支付");
			break;
		case R.id.ck_balance:
			mTvPayType.setText("余额支付");
			break;
		}

	}

	@OnClick(R.id.btn_confirm)
	public void onConfirmOrder() {
		// An address and a delivery type must be chosen first; mSendType stays null until a
		// delivery row is checked.
		if (mAddress == null) {
			showShortToast("请选择地址");
			return;
		}
		if (mSendType == null) {
			showShortToast("未选择送货类型");
			return;
		}
		// Joins each cart item's skuid with '|' and then drops the trailing separator: skuids 11
		// and 12 give "11|12|" and then "11|12". This needs mCarList to hold at least one item.
		String spec = "";
		for (Car car : mCarList) {
			spec += car.getSkuid() + "|";// 订单规格
		}

		spec = spec.substring(0, spec.length() - 1);
		// With no order number yet, the order is submitted, and didSucceed calls orderPay with the
		// returned id. Once mOrderNo is set, a later tap pays that order rather than creating
		// another.
		if (TextUtils.isEmpty(mOrderNo)) {
			waittingDialog();
			if (getIntent().getSerializableExtra("cars") != null) {
				SubmitOrderOperation submitOrderOperation = new SubmitOrderOperation(
						mAddress.getShippingid(), spec, mSendTime, mSendType,
						mPayType);
				submitOrderOperation.startPostRequest(OrderConfirmActivity.this);
			} else {
				Car car = (Car) getIntent().getSerializableExtra("car");
				SubmitOrderOperation submitOrderOperation = new SubmitOrderOperation(
						mAddress.getShippingid(), spec, mSendTime, mSendType,
						mPayType, car.getQuantity());
				submitOrderOperation.startPostRequest(OrderConfirmActivity.this);
			}
		} else {
			orderPay();
		}
	}

	/**
	 * Follows the same pattern as settingPayType for the three delivery-time buttons: uncheck the
	 * others, then show the chosen label.
	 */
	private void settingPayTime(int id) {
		for (int i = 0; i < mPayTimes.length; i++) {
			RadioButton cb = mPayTimes[i];
			if (cb.getId() != id) {
				cb.setChecked(false);
			}
		}
		switch (id) {
		case R.id.cb_work_day:
			mTvDeliverTime.setText("工作日配送");
			break;
		case R.id.cb_rest_day:
			mTvDeliverTime.setText("双休日配送");
			break;
		case R.id.cb_unlimited:
			mTvDeliverTime.setText("不限");
			break;
		}

	}

	private void initView() {
		// Paired with the unregister in onDestroy; onEventMainThread receives the String events
		// posted on the default bus.
		EventBus.getDefault().register(this);
		mPayTypes = new RadioButton[] { mCbWeixinPay, mCbAliPay,
				mCbBalancePay, mCbOutLinePay };
		mPayTimes = new RadioButton[] { mCbWordDay, mCbRestDay, mCbUnlimited };
		mDeliverTypes = new ArrayList<Boolean>();

		// A "cars" extra supplies the whole list. Otherwise the single "car" extra is wrapped in a
		// one-element list, so the rest of the screen handles one shape.
		if (getIntent().getSerializableExtra("cars") != null) {
			mCarList = (List<Car>) getIntent().getSerializableExtra("cars");
		} else {
			Car car = (Car) getIntent().getSerializableExtra("car");
			mCarList = new ArrayList<Car>();
			mCarList.add(car);
		}
		mAddressList = new ArrayList<Address>();
		rlPayType.setOnClickListener(this);
		rlDeliverType.setOnClickListener(this);
		rlDeliverTime.setOnClickListener(this);
		rlDesc.setOnClickListener(this);
		mRlGoodsList.setOnClickListener(this);

		mBaseAdapter = new CommonAdapter<Car>(this, mCarList, R.layout.order_item) {

			@Override
			public void convert(ViewHolder helper, Car item) {
				helper.setText(R.id.tv_goods_name, item.getProductname());
				helper.setText(R.id.tv_spec, item.getSkucontent());
				helper.setText(R.id.tv_price, "￥" + item.getAdjustedprice());
				helper.setText(R.id.tv_goods_num, "X" + item.getQuantity());
				ImageView imgGoods = helper.getView(R.id.img_goods);
				setImage(item.getImageurl(), imgGoods);

				// Row subtotal is unit price times quantity, added to mGoodePrice: "12.50" and "2"
				// give 25.0. parseDouble and parseInt throw on non-numeric text.
				double price = Double.parseDouble(item.getAdjustedprice())
						* Integer.parseInt(item.getQuantity());// 单项小计
				mGoodePrice = mGoodePrice + price;// 商品总价
			}
		};
		lvOrder.setAdapter(mBaseAdapter);
		ListViewHeight.setListViewHeightBasedOnChildren(lvOrder);
		// The pattern prints at least one integer digit and exactly two decimals, so 25.0 shows as
		// ￥25.00 and 0.5 as ￥0.50.
		DecimalFormat df = new DecimalFormat("######0.00");
		tvPrice.setText("￥" + df.format(mGoodePrice));
	}

	/**
	 * EventBus calls this on the main thread for each posted String; only the OrderPay value
	 * closes the screen.
	 */
	public void onEventMainThread(String operType) {
		if (operType.equals(OperationType.OrderPay.getValue())) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initDelivery() {
		mShipTypeList = new ArrayList<Shippingtype>();
		mBaseDeliverAdapter = new CommonAdapter<Shippingtype>(this,
				mShipTypeList, R.layout.deliver_item) {

			@Override
			public void convert(final ViewHolder helper, Shippingtype item) {
				RadioButton check = helper.getView(R.id.cb_check);
				check.setTag(mShipTypeList.get(helper.getPosition()).getModeid());
				// The listener is set before the setChecked below so that restoring a recycled
				// row's state runs this row's listener. When this row's flag is true and its
				// button was unchecked, the listener fires and makes this row mSendType. That is
				// how the first type becomes the default once its row is bound.
				check.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// 单选交替
							for (int i = 0; i < mDeliverTypes.size(); i++) {
								if (i == helper.getPosition()) {
									mDeliverTypes.set(i, true);
								} else {
									mDeliverTypes.set(i, false);
								}
							}
							mSendType = mShipTypeList.get(helper.getPosition()).getModeid();
							mTvDeliverType.setText(mShipTypeList.get(
									helper.getPosition()).getName());
							mBaseDeliverAdapter.notifyDataSetChanged();
							mLvDeliverType.setVisibility(View.GONE);
						}
					}
				});
				check.setChecked(mDeliverTypes.get(helper.getPosition()));
				helper.setText(R.id.tv_desc, item.getName());
			}
		};
		mLvDeliverType.setAdapter(mBaseDeliverAdapter);
		// The list starts empty; didSucceed fills mShipTypeList and mDeliverTypes when the
		// delivery methods arrive.
		GetDeliveryMethod deliveryMethod = new GetDeliveryMethod();
		deliveryMethod.startGetRequest(OrderConfirmActivity.this);
	}

	private void getAddrList() {
		AddressListOperation addressListOperation = new AddressListOperation();
		addressListOperation.startPostRequest(OrderConfirmActivity.this);
	}

	/**
	 * With no saved addresses, opens the add-address screen with request code 9, which
	 * onActivityResult matches; otherwise shows the picker.
	 */
	@OnClick(R.id.rl_addr_info)
	public void selAddr() {
		if (mAddressList == null || mAddressList.size() == 0) {
			Intent intent = new Intent(OrderConfirmActivity.this,
					AddOrEditAddrActivity.class);
			intent.putExtra("type", OperationType.Add.getValue());
			intent.putExtra("first", "1");
			startActivityForResult(intent, 9);
		} else {
			selectAddr();
		}

	}

	/**
	 * Builds a full-width bottom sheet listing mAddressList. Back presses and outside taps do not
	 * close it; only the cancel text or choosing an address does. Choosing an address sets
	 * mAddress and refreshes the header.
	 */
	private void selectAddr() {
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		View view = LayoutInflater.from(this).inflate(
				R.layout.toast_view_actionsheet, null);
		view.setMinimumWidth(display.getWidth());

		dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);
		mAddressListView = (ListView) view.findViewById(R.id.addr_list);

		TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
		TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText("更换收货人信息");
		txt_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		BaseAdapter addrAdapter = new CommonAdapter<Address>(this,
				mAddressList, R.layout.addr_item) {

			@Override
			public void convert(ViewHolder helper, Address item) {
				helper.setText(R.id.tv_name, item.getShipTo());
				helper.setText(R.id.tv_phone, item.getCellphone());
				helper.setText(
						R.id.tv_addr,
						item.getRegion().replace("|", " ") + " "
								+ item.getAddress());
				TextView tvIsDefault = helper.getView(R.id.tv_is_defult);
				if (item.isdefault()) {
					tvIsDefault.setVisibility(View.VISIBLE);
				} else {
					tvIsDefault.setVisibility(View.GONE);
				}

			}
		};
		mAddressListView.setAdapter(addrAdapter);
		mAddressListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialog.dismiss();
				mAddress = mAddressList.get(position);
				setttingAddrView();
			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_pay_type:
			if (mLyType.getVisibility() == View.VISIBLE) {
				mLyType.setVisibility(View.GONE);
			} else {
				mLyType.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.rl_deliver_type:
			if (mLvDeliverType.getVisibility() == View.GONE) {
				mLvDeliverType.setVisibility(View.VISIBLE);
			} else {
				mLvDeliverType.setVisibility(View.GONE);
			}
			break;
		case R.id.rl_deliver_time:
			if (mLyDeliverTime.getVisibility() == View.GONE) {
				mLyDeliverTime.setVisibility(View.VISIBLE);
			} else {
				mLyDeliverTime.setVisibility(View.GONE);
			}
			break;
		case R.id.rl_desc:
			if (mLyUserMessage.getVisibility() == View.GONE) {
				mLyUserMessage.setVisibility(View.VISIBLE);
			} else {
				mLyUserMessage.setVisibility(View.GONE);
			}
			break;
		case R.id.rl_goods_list:
			if (lvOrder.getVisibility() == View.GONE) {
				lvOrder.setVisibility(View.VISIBLE);
			} else {
				lvOrder.setVisibility(View.GONE);
			}
			break;

		}
	}

	/**
	 * Dispatches on the exact operation class, so a subclass of any of these falls through every
	 * branch. The waiting dialog is stopped first for every result.
	 */
	@Override
	public void didSucceed(BaseOperation operation) {
		stopCusDialog();
		if (operation.getClass().equals(AddressListOperation.class)) {
			AddressListOperation addressListOperation = (AddressListOperation) operation;
			// The first returned address becomes the default selection. When none are returned,
			// mAddress keeps its value and setttingAddrView shows the add prompt if it is null.
			if (addressListOperation.mAddrList != null
					&& !addressListOperation.mAddrList.isEmpty()) {
				mAddressList.addAll(addressListOperation.mAddrList);
				mAddress = mAddressList.get(0);
			}
			setttingAddrView();
		} else if (operation.getClass().equals(GetDeliveryMethod.class)) {
			GetDeliveryMethod getDeliveryMethod = (GetDeliveryMethod) operation;
			if (getDeliveryMethod.mShippingType != null) {
				// Adds one flag per returned type, with only index 0 true, so that mDeliverTypes
				// stays the same size as mShipTypeList, which the row adapter indexes by position.
				for (int i = 0; i < getDeliveryMethod.mShippingType.size(); i++) {
					boolean flag = false;
					if (i == 0) {
						flag = true;
					}
					mDeliverTypes.add(flag);
				}
				mShipTypeList.addAll(getDeliveryMethod.mShippingType);
				mBaseDeliverAdapter.notifyDataSetChanged();
				ListViewHeight.setListViewHeightBasedOnChildren(mLvDeliverType);
			}
		} else if (operation.getClass().equals(SubmitOrderOperation.class)) {
			SubmitOrderOperation submitOrderOperation = (SubmitOrderOperation) operation;
			// The returned id is kept so that an abandoned payment can be retried from the confirm
			// button without submitting the order again.
			mOrderNo = submitOrderOperation.mOrderId;
			orderPay();
		} else if (operation.getClass().equals(BalancePayOperation.class)) {
			// After a balance payment succeeds, posts BalanceChange for other subscribers and then
			// closes the screen.
			showShortToast("付款成功");
			balancePayDialog.dismiss();
			EventBus.getDefault().post(OperationType.BalanceChange.getValue());
			finish();
		}
	}

	/**
	 * Branches on mPayType, the tag of the checked pay button. A value that matches no case does
	 * nothing, and a null mPayType throws. The offline branch closes the screen at once, WeChat
	 * and Alipay hand off to PayManager (Alipay answers through mHandler), and balance pay asks
	 * for a password first.
	 */
	private void orderPay() {
		PayManager payManager = new PayManager(OrderConfirmActivity.this);
		switch (mPayType) {
		case "99":// 线下支付
			showShortToast("订单完成");
			finish();
			break;

		case "88":// 微信支付

			payManager.payWx("商品订单", "1", mOrderNo,
					OrderPayType.WxOrderPay.getValue());
			break;

		case "77":// 支付宝支付
			payManager.payAli(mHandler, mOrderNo,"0.01", "商品订单", "订单号:"+mOrderNo,OrderPayType.AliOrderPay.getValue());
			break;
		case "66":// 余额支付
			balancePayDialog = new BalancePayDialog(
					OrderConfirmActivity.this);
			balancePayDialog
					.setDialogClick(new BalancePayDialog.DialogClick() {

						@Override
						public void getPassword(String password) {
							waittingDialog();
							showShortToast("支付中，请稍后!");
							BalancePayOperation balancePayOperation = new BalancePayOperation(
									mOrderNo, password);
							balancePayOperation
									.startPostRequest(OrderConfirmActivity.this);
						}
					});
			balancePayDialog.show();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the add-address screen opened by selAddr counts, and that
		// result must carry the new address under "address". The address is selected and appended
		// to the list.
		if (requestCode == 9 && resultCode == RESULT_OK) {
			mAddress = (Address) data.getSerializableExtra("address");
			mAddressList.add(mAddress);
			setttingAddrView();
		}
	}

	/**
	 * When mAddress is set, shows name, phone and address and hides the add prompt; with none,
	 * shows only the add prompt. Region segments split by '|' become spaces and the street address
	 * follows directly: "A|B" and "X" give "A BX".
	 */
	private void setttingAddrView() {
		if (mAddress != null) {
			tvContactName.setText(mAddress.getShipTo() + "   "
					+ mAddress.getCellphone());
			String addr = mAddress.getRegion().replace('|', ' ');
			tvAddr.setText(addr + mAddress.getAddress());

			mLyInfo.setVisibility(View.VISIBLE);
			tvAddAddr.setVisibility(View.GONE);
			tvOtherAddr.setVisibility(View.VISIBLE);
		} else {
			mLyInfo.setVisibility(View.GONE);
			tvAddAddr.setVisibility(View.VISIBLE);
			tvOtherAddr.setVisibility(View.GONE);
		}

	}

	/**
	 * Only check events act here, so the unchecks made by the setting methods are ignored. Each
	 * selection stores the button's tag as mSendTime or mPayType, closes its panel and unchecks
	 * its siblings. These buttons need a non-null tag, or toString throws.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.cb_work_day:
			case R.id.cb_rest_day:
			case R.id.cb_unlimited:
				mSendTime = buttonView.getTag().toString();
				mLyDeliverTime.setVisibility(View.GONE);
				settingPayTime(buttonView.getId());
				break;
			case R.id.cb_alipay:
			case R.id.cb_weixin:
			case R.id.ck_bank:
			case R.id.ck_balance:
				mPayType = buttonView.getTag().toString();
				mLyType.setVisibility(View.GONE);
				settingPayType(buttonView.getId());
				break;
			}
		}

	}

}
