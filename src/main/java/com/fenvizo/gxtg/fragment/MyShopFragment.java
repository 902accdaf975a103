/*
 * Shows the signed-in user's shop: a header with shop name, goods count, background and logo,
 * above a list of the shop's goods fetched a page at a time. onCreateView inflates once, runs
 * initView and registers with EventBus. initView fills the list and header from ACache, then a
 * posted task requests shop detail and page one of goods. Both requests answer in didSucceed,
 * which updates the shared mGoodsList, the header and the cache. Pull-down refresh restarts at
 * page one, pull-up asks for the next page, and String events for logout or shop edits clear or
 * reload the header.
 */
package com.fenvizo.gxtg.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.CommonWebActivity;
import com.fenvizo.gxtg.activity.GoodsDetailActivity;
import com.fenvizo.gxtg.activity.ShopSettingActivity;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.model.Shop;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.GoodsListOperation;
import com.fenvizo.gxtg.operation.ShopDetailOperation;
import com.fenvizo.gxtg.tools.ACache;
import com.fenvizo.gxtg.tools.RefreshLayout;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 文件描述： 我的商店
 * 
 */
public class MyShopFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
	
	/**
	 * Not private, because MyShopFragment$$ViewBinder assigns it directly.
	 */
	@Bind(R.id.list)
	ListView mLvView;
	
	@Bind(R.id.swipe_container)
	RefreshLayout mSwipeContainer;
	
	/**
	 * These views live in the shop_detail_head header that initView inflates, so ButterKnife does
	 * not bind them.
	 */
	private TextView mTvShopName;
	private TextView mTvGoodsNum;
	private ImageView mImgHead;
	private ImageView mImgBg;
	ImageView mImgSetting;
	
	private Shop mShop;
	
	private BaseAdapter mBaseAdapter;
	
	/**
	 * Last page loaded; load-more asks for the one after it. When the response reports page 1, it
	 * replaces the list instead of appending to it.
	 */
	private int mCurrentPage = 1;
	
	/**
	 * Passed to the CommonAdapter when it is built; afterwards it is only cleared or added to, and
	 * notifyDataSetChanged follows.
	 */
	private List<Goods> mGoodsList;
	
	/**
	 * Disk cache holding the last shop under "shop" and the last page-one goods under "shopGoods";
	 * initView reads both before any reply arrives.
	 */
	private ACache mACache;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is kept for the life of the fragment, so setup and EventBus
		// registration run only once per instance.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.common_list, container,
					false);
			ButterKnife.bind(this, mRootView);
			initView();
			EventBus.getDefault().register(this);
		}

		// A view can have only one parent, so the cached root is detached from the container of an
		// earlier call; adding it while still attached would throw.
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		if (parent != null) {
			parent.removeView(mRootView);
		}
		// Bound again on every call because onDestroyView unbinds, which sets mLvView and
		// mSwipeContainer to null; the cached root would otherwise come back with those fields
		// empty.
		ButterKnife.bind(this, mRootView);
		return mRootView;
	}
	
	/**
	 * EventBus calls this on the main thread for each posted String. LoginOut blanks the header
	 * texts, restores the default images and empties the list; EditShop fetches shop detail again
	 * so the header shows the edit. Other strings are ignored.
	 */
	public void onEventMainThread(String operType) {
		if (operType.equals(OperationType.LoginOut.getValue())) {
			mTvShopName.setText("");
			mTvGoodsNum.setText("");
			mImgHead.setImageDrawable(getResources().getDrawable(R.drawable.head));
			mImgBg.setImageDrawable(getResources().getDrawable(R.mipmap.shop_bg_defult));
			mGoodsList.clear();
			mBaseAdapter.notifyDataSetChanged();
		} else if (operType.equals(OperationType.EditShop.getValue())) {
			getShopDetail();
		}
	};
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this); 
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters here rather than in onDestroyView, matching the once-per-instance register,
		// so events still reach the retained header views while the view is rebuilt.
		EventBus.getDefault().unregister(this);
	}
	
	private void getShopDetail() {
		ShopDetailOperation shopDetailOperation = new ShopDetailOperation();
		shopDetailOperation.startGetRequest(this);
	}

	private void initView() {
		mACache = ACache.get(getActivity());
		
		super.setRefreshLayout(mSwipeContainer);
		mSwipeContainer.setOnLoadListener(this);
		mSwipeContainer.setOnRefreshListener(this);
		// Load-more starts enabled; didSucceed turns it off once the list holds every goods item.
		mSwipeContainer.setIsOpenDown(true);
		
		
		// post runs the task on the UI thread once the layout is attached, so setRefreshing can
		// show the spinner. The Thread serves only as a Runnable and is never started.
		mSwipeContainer.post(new Thread(new Runnable() {

			@Override
			public void run() {
				// Nothing is requested unless a signed-in user has distributor status 2;
				// initView's cache read, onLoad and onRefresh use the same check.
				if (User.getCurrentUser() != null && User.getCurrentUser().getDistributorstatus() == 2){
					mSwipeContainer.setRefreshing(true);
					getShopDetail();
					getGoodsList(mCurrentPage);
				}
			}
		}));
		
		mGoodsList = new ArrayList<Goods>();
		mBaseAdapter = new CommonAdapter<Goods>(getActivity(), mGoodsList,
				R.layout.goods_item2) {

			@Override
			public void convert(ViewHolder helper, Goods item) {
				ImageView img = helper.getView(R.id.img_goods_bg);
				setImage(item.getImageurl(), img);
				helper.setText(R.id.tv_goods_name, item.getProductname());
				helper.setText(R.id.tv_goods_price, item.getSaleprice());
			}
		};
		
		// Inflated with no parent and added as the list header, so list position 0 is this view.
		View v = LinearLayout.inflate(getActivity(), R.layout.shop_detail_head,
				null);
		mImgBg = (ImageView) v.findViewById(R.id.img_shop_bg);
		mImgHead = (ImageView) v.findViewById(R.id.img_shop_head);
		mTvShopName = (TextView) v.findViewById(R.id.tv_shop_name);
		mTvGoodsNum = (TextView) v.findViewById(R.id.tv_goods_num);
		mImgSetting = (ImageView) v.findViewById(R.id.img_setting_shop);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.ly_goods_num);
		Button btnErweima = (Button) v.findViewById(R.id.btn_erweima);
		
		btnErweima.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Does nothing unless User.isLoginUser passes. The page URL is ROOT_URL, the QRurl
				// value and the user id, joined with no separator.
				if (!User.isLoginUser(getActivity())) {
					return;
				}
				Intent intent = new Intent(getActivity(), CommonWebActivity.class);
				intent.putExtra("url", BaseOperation.ROOT_URL +
						OperationType.QRurl.getValue() + User.getCurrentUser().getUserid());
				intent.putExtra("title", "我的二维码");
				startActivity(intent);
			}
		});
		
		// Added before setAdapter because ListView on older Android versions rejects addHeaderView
		// once an adapter is set.
		mLvView.addHeaderView(v);
		mLvView.setDivider(new ColorDrawable(getResources().getColor(
				R.color.transparent)));
		mLvView.setDividerHeight(20);
		mLvView.setAdapter(mBaseAdapter);
		
		mLvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the shop header, not a goods item
				if (position < 1) {
					return;
				}
				Intent intent = new Intent(getActivity(),
						GoodsDetailActivity.class);
				// Example: tapping position 3 opens the goods at index 2.
				intent.putExtra("goodsId", mGoodsList.get(position - 1)
						.getProductid());
				startActivity(intent);
			}
		});
		
		mImgSetting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (User.isLoginUser(getActivity())) {
					openActivity(ShopSettingActivity.class);
				}
			}
		});
		
		if (User.getCurrentUser() != null && User.getCurrentUser().getDistributorstatus() == 2) {
			// Cached goods and shop show at once; the page-one reply later clears the list and
			// replaces them.
			if (mACache.getAsObject("shopGoods") != null) {
				mGoodsList.addAll((List<Goods>)mACache.getAsObject("shopGoods"));
				mBaseAdapter.notifyDataSetChanged();
			} 
			
			if (mACache.getAsObject("shop") != null) {
				Shop shop = (Shop)mACache.getAsObject("shop");
				settingShopInfo(shop);
			}
		}
		
	}
	
	/**
	 * Only the page changes between calls; the reply reaches didSucceed, which reads the page
	 * number back from the operation.
	 */
	private void getGoodsList(int page) {
		GoodsListOperation goodsListOperation = new GoodsListOperation(null,
				null, null, page);
		goodsListOperation.startGetRequest(this);
	}
	
	@Override
	public void didSucceed(BaseOperation operation) {
		// Runs for either reply, so whichever of the two refresh requests finishes first stops the
		// spinner.
		mSwipeContainer.stopRefresh();
		if (operation.getClass().equals(GoodsListOperation.class)) {
			GoodsListOperation goodsListOperation = (GoodsListOperation) operation;
			// The page comes from the reply, not the request, so the next onLoad counts on from
			// the page the server answered.
			mCurrentPage = goodsListOperation.mCurrentPage;
			int totalNum = goodsListOperation.mTotalNum;

			// The header shows the server total, not the number loaded so far.
			mTvGoodsNum.setText(totalNum + "");

			// Only page one replaces the list and the "shopGoods" cache; later pages are appended
			// and not cached. Example: pages 1 and 2 of 10 items each leave 20 in the list and 10
			// in the cache.
			if (mCurrentPage == 1) {
				mGoodsList.clear();
				if (goodsListOperation.mGoodsList != null) {
					mACache.put("shopGoods", (Serializable)goodsListOperation.mGoodsList);
				}
			}

			if (goodsListOperation.mGoodsList != null) {
				this.mGoodsList.addAll(goodsListOperation.mGoodsList);
			}

			// Load-more is turned off once the list size equals totalNum. onRefresh turns it back
			// on.
			if (mGoodsList.size() == totalNum) {
				// Example: with totalNum 25 and pages of 10, the third page brings the list to 25
				// and load-more closes.
				mRefreshLayout.setIsOpenDown(false);
			}
			mBaseAdapter.notifyDataSetChanged();
		} else if (operation.getClass().equals(ShopDetailOperation.class)) {
			ShopDetailOperation shopDetailOperation = (ShopDetailOperation) operation;
			// Each detail reply replaces mShop, overwrites the "shop" cache entry and redraws the
			// header.
			mShop = shopDetailOperation.mShop;
			mACache.put("shop", mShop);
			settingShopInfo(mShop);
		}
		
	}

	/**
	 * Called with the cached shop and with replied shops; shop must be non-null, since its getters
	 * are called directly.
	 */
	private void settingShopInfo(Shop shop) {
		mTvShopName.setText(shop.getStorename());
		setImage(shop.getImgback(), mImgBg);
		setImage(shop.getImglogo(), mImgHead);
	}

	@Override
	public void onLoad() {
		if (User.getCurrentUser() != null && User.getCurrentUser().getDistributorstatus() == 2) {
			// mCurrentPage changes only on a successful reply, where didSucceed takes the page the
			// response reports, so a failed load asks for the same page again.
			getGoodsList(mCurrentPage + 1);
		} else {
			// Nothing is fetched for this user, so the load indicator is stopped at once.
			mRefreshLayout.stopRefresh();
		}
	}

	@Override
	public void onRefresh() {
		if (User.getCurrentUser() != null && User.getCurrentUser().getDistributorstatus() == 2) {
			// Page 1 makes the reply clear the list; load-more is reopened because didSucceed may
			// have closed it.
			mCurrentPage = 1;
			mRefreshLayout.setIsOpenDown(true);
			getShopDetail();
			getGoodsList(mCurrentPage);
		} else {
			// Nothing is fetched for this user, so the spinner is stopped at once.
			mRefreshLayout.stopRefresh();
		}
	}

}
