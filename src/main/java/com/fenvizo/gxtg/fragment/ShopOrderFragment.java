/*
 * Shows a paged list of shop orders filtered by the type given to getInstance, each row listing
 * its order items. onCreateView inflates once, reads the type argument and runs initAdapter, which
 * wires the refresh layout and posts a request for page one. Each ShopOrderOperation reply goes to
 * didSucceed, which replaces or extends mOrderList and switches between the order list and an
 * empty-state header. Refresh starts again at page one, and load-more asks for the page after the
 * last one answered.
 */
package com.fenvizo.gxtg.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.Order;
import com.fenvizo.gxtg.model.OrderItem;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.ShopOrderOperation;
import com.fenvizo.gxtg.tools.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderFragment extends BaseFragment implements
		RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Not private, because ShopOrderFragment$$ViewBinder assigns it directly.
	 */
	@Bind(R.id.list)
	ListView mLvView;

	@Bind(R.id.swipe_container)
	RefreshLayout mSwipeContainer;

	private BaseAdapter mBaseAdapter;

	/**
	 * Handed to the adapter; didSucceed clears and appends to it in place.
	 */
	List<Order> mOrderList;
	
	private int mCurrentPage = 1;
	
	/**
	 * Order type from the "type" argument, sent with every request; null when no arguments were
	 * set.
	 */
	private String mType;
	
	/**
	 * Empty-state view, shown as the only list row when there are no orders.
	 */
	private View mHeadView;

	/**
	 * Stores the type in the fragment's arguments, which the framework keeps when it recreates the
	 * fragment.
	 */
	public static Fragment getInstance(String type) {
		Fragment fragment = new ShopOrderFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mRootView == null) {
			mRootView = inflater
					.inflate(R.layout.common_list, container, false);

			if (getArguments() != null) {
				mType = getArguments().getString("type");
			}

			ButterKnife.bind(this, mRootView);
			initAdapter();
		}

		// A view can have only one parent, so the reused root is detached from its earlier
		// container before it is returned.
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		if (parent != null) {
			parent.removeView(mRootView);
		}
		return mRootView;
	}

	private void initAdapter() {
		mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.no_goods_layout, null);
		ImageView ivNoData = (ImageView)mHeadView.findViewById(R.id.iv_no_goods_layout);
		ivNoData.setImageDrawable(getResources().getDrawable(R.drawable.no_record_pic));

		mOrderList = new ArrayList<Order>();
		
		super.setRefreshLayout(mSwipeContainer);
		mSwipeContainer.setOnLoadListener(this);
		mSwipeContainer.setOnRefreshListener(this);
		mSwipeContainer.setIsOpenDown(true);
		
		// post runs this on the UI thread after attach; the Thread is only a Runnable and is never
		// started.
		mSwipeContainer.post(new Thread(new Runnable() {

			@Override
			public void run() {
				mSwipeContainer.setRefreshing(true);
				getShopOrder(mCurrentPage);
			}
		}));
		
		mBaseAdapter = new CommonAdapter<Order>(getActivity(), mOrderList,
				R.layout.shop_order_item) {

			@Override
			public void convert(ViewHolder helper, Order item) {
				helper.setText(R.id.tv_order_no, item.getOrderid());
				helper.setText(R.id.tv_order_status, item.getStatus());
				helper.setText(R.id.tv_money1, item.getCommtotal());
				helper.setText(R.id.tv_money, item.getOrdertotal());
				
				LinearLayout lyGoodsContainer = helper.getView(R.id.ly_goods_container);
				// Rows are reused by the list, so the goods views of a previous order are removed
				// before this order's items are added.
				lyGoodsContainer.removeAllViews();
				for (OrderItem orderItem : item.getOrderitems()) {
					View view = LinearLayout.inflate(getActivity(),
							R.layout.goods_item1, null);
					ImageView imgHead = (ImageView)view.findViewById(R.id.img_goods);
					setImage(orderItem.getThumbnailsurl(), imgHead);
					TextView tvName = (TextView)view.findViewById(R.id.tv_goods_name);
					tvName.setText(orderItem.getItemdescription());
					TextView tvPrice = (TextView)view.findViewById(R.id.tv_price);
					tvPrice.setText(orderItem.getItemprice());
					TextView tvGoodsNum = (TextView)view.findViewById(R.id.tv_goods_num);
					// Example: a quantity of 2 shows as "X2".
					tvGoodsNum.setText("X" + orderItem.getQuantity());
					lyGoodsContainer.addView(view);
				}
			}
		};
		mLvView.setDivider(new ColorDrawable(getResources().getColor(
				R.color.qian_hui)));
		mLvView.setDividerHeight(30);
		mLvView.setAdapter(mBaseAdapter);
	}

	private void getShopOrder(int page) {
		ShopOrderOperation shopOrderOperation = new ShopOrderOperation(mType, 
				page);
		shopOrderOperation.startPostRequest(this);
	}

	@Override
	public void didSucceed(BaseOperation operation) {
		mSwipeContainer.stopRefresh();
		if (operation.getClass().equals(ShopOrderOperation.class)) {
			ShopOrderOperation shopOrderOperation = (ShopOrderOperation) operation;
			// The page comes from the reply's mCurrrentPage field, so onLoad continues from the
			// page the server answered.
			mCurrentPage = shopOrderOperation.mCurrrentPage;
			int totalNum = shopOrderOperation.mTotalNum;

			if (mCurrentPage == 1) {
				mOrderList.clear();
			}

			if (shopOrderOperation.mOrderList != null) {
				this.mOrderList.addAll(shopOrderOperation.mOrderList);
			}
			
			if (mOrderList.size() > 0) {
				// The adapter is set again only where the empty header was shown, so a later page
				// does not send the list back to its top.
				if (mLvView.removeHeaderView(mHeadView)) {
					mLvView.setAdapter(mBaseAdapter);
				}
			} else {
				// The header is removed first so it is never added twice. It is then added and the
				// adapter cleared, leaving the empty-state view as the only row. Example: a
				// refresh with no orders shows just the header; a later reply with 5 orders
				// removes it and restores the adapter.
				mLvView.removeHeaderView(mHeadView);
				mLvView.addHeaderView(mHeadView, null, true);
				mLvView.setAdapter(null);
			}
			
			// Example: a type with no orders gives totalNum 0 and an empty list, so 0 equals 0 and
			// load-more closes.
			if (mOrderList.size() == totalNum) {
				mRefreshLayout.setIsOpenDown(false);
			}

			mBaseAdapter.notifyDataSetChanged();
		}

	}
	
	@Override
	public void onLoad() {
		// mCurrentPage changes only on a successful reply, so a failed load asks for the same page
		// again.
		getShopOrder(mCurrentPage + 1);
	}

	@Override
	public void onRefresh() {
		// Page 1 makes the reply clear the list; load-more is reopened because didSucceed may have
		// closed it.
		mCurrentPage = 1;
		mRefreshLayout.setIsOpenDown(true);
		getShopOrder(mCurrentPage);
	}

}
