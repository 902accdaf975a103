/*
 * Presents orders in four swipeable pages, each a ShopOrderFragment built for one OrderType value,
 * with a tab label per page and a hint view that slides under the selected tab. Tapping a label
 * moves the pager; onPageSelected then slides the hint and recolors the labels, using index and
 * width kept from earlier calls. Setup runs at once only when initBaseView returns true, and the
 * reload callback repeats it.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.enums.OrderType;
import com.fenvizo.gxtg.fragment.BaseFragment;
import com.fenvizo.gxtg.fragment.ShopOrderFragment;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.OftenUseTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyShopOrderActivity extends BaseFragmentAcitvity implements ViewPager.OnPageChangeListener {

	@Bind(R.id.tv_order_all)
	TextView tvOrderAll;
	@Bind(R.id.tv_wait_over)
	TextView tvWaitOver;
	@Bind(R.id.tv_over_pay)
	TextView tvOverPay;
	@Bind(R.id.tv_over)
	TextView tvOver;
	@Bind(R.id.ly_hint_container)
	LinearLayout lyHintContainer;
	@Bind(R.id.v_hint)
	View vHint;
	@Bind(R.id.v_msg)
	ViewPager vOrderPager;
	
	private ShopOrderFragment mAllOrderFragment;//所有订单
	private ShopOrderFragment mWaitOrderFragment;//待付款订单
	private ShopOrderFragment mUnfinishedFragment;//未完成订单
	private ShopOrderFragment mOverFragment;//已完成订单
	private List<BaseFragment> mListFragments;//fragment集合
	
	
	/**
	 * Page the indicator currently sits under; it starts at 0 to match the pager's first page and
	 * is the start point of the next slide.
	 */
	private int index =0;
	private int width;
	private Animation mAnimation;

	private int checkTrue =R.color.orange_red;
	private int checkFalse =R.color.black1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order);
		ButterKnife.bind(this);		
		if (super.initBaseView()) {
			initView();
			settingTextColor();
		}
		// Runs after initView, so this text replaces the shop_order string that initView set; a
		// reload sets shop_order again.
		mTvTitle.setText("我的订单");
		super.setOnReload(new onReload() {
			
			@Override
			public void load() {
				initView();
				settingTextColor();
			}
		});
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		
		// Positions 0 to 3 follow the add order below (all, WaitPay, ConfirmOrder, ConfirmOrder1),
		// matching tvOrderAll, tvWaitOver, tvOverPay and tvOver in onClick and settingTextColor.
		mAllOrderFragment = (ShopOrderFragment) ShopOrderFragment.getInstance(OrderType.AllOrder.getValue());
		mWaitOrderFragment = (ShopOrderFragment) ShopOrderFragment.getInstance(OrderType.WaitPay.getValue());
		mUnfinishedFragment = (ShopOrderFragment) ShopOrderFragment.getInstance(OrderType.ConfirmOrder.getValue());
		mOverFragment = (ShopOrderFragment) ShopOrderFragment.getInstance(OrderType.ConfirmOrder1.getValue());
		
		mListFragments = new ArrayList<BaseFragment>();
		mListFragments.add(mAllOrderFragment);
		mListFragments.add(mWaitOrderFragment);
		mListFragments.add(mUnfinishedFragment);
		mListFragments.add(mOverFragment);
		// Keeps one page on each side of the current one alive.
		vOrderPager.setOffscreenPageLimit(1);
		vOrderPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
		vOrderPager.setOnPageChangeListener(this);
		
		// Integer quarter of the screen width, one slot per tab; a 1080-pixel-wide device gives
		// 270.
		width = OftenUseTools.getDeviceWidth(this)/4;
		mTvTitle.setText(getResources().getString(R.string.shop_order));
		tvOrderAll.setOnClickListener(this);
		tvWaitOver.setOnClickListener(this);
		tvOverPay.setOnClickListener(this);
		tvOver.setOnClickListener(this);
		
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_over:
			vOrderPager.setCurrentItem(3);
			break;
		case R.id.tv_order_all:
			vOrderPager.setCurrentItem(0);
			break;
		case R.id.tv_wait_over:
			vOrderPager.setCurrentItem(1);
			break;
		case R.id.tv_over_pay:
			vOrderPager.setCurrentItem(2);
			break;

		default:
			break;
		}
		settingTextColor();
	}
	
	@Override
	public void didSucceed(BaseOperation baseOperation) {

	}
	

	/**
	 * Fragment与ViewPager关联的适配器
	 */
	public class PagerFragmentAdapter extends FragmentPagerAdapter {

		public PagerFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt fragment; FragmentPagerAdapter keeps created fragments in the
			// manager and asks for a position only when none exists for it yet.
			return mListFragments.get(position);
		}

		@Override
		public int getCount() {
			return mListFragments.size();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Slides from the old slot to the new one; with width 270, going from page 0 to page 2
		// moves the hint from x 0 to 540.
		mAnimation = new TranslateAnimation(index*width, width*position, 0, 0);
		// Holds the hint at the end position after the animation, since the view itself is never
		// moved.
		mAnimation.setFillAfter(true);
		mAnimation.setDuration(300);
		vHint.startAnimation(mAnimation);
		// Updated only after the animation is built, so the next slide starts from this page.
		index = position;
		settingTextColor();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	/**
	 * 根据当前页设置字体颜色
	 */
	private void settingTextColor(){
		int position = vOrderPager.getCurrentItem();
		tvOrderAll.setTextColor(getResources().getColor(checkFalse));
		tvOver.setTextColor(getResources().getColor(checkFalse));
		tvOverPay.setTextColor(getResources().getColor(checkFalse));
		tvWaitOver.setTextColor(getResources().getColor(checkFalse));
		// All four labels were reset to checkFalse first, so only the current page's label ends up
		// in checkTrue; any position outside 0 to 3 leaves none highlighted.
		switch (position) {
		case 0:
			tvOrderAll.setTextColor(getResources().getColor(checkTrue));
			break;
		case 1:
			tvWaitOver.setTextColor(getResources().getColor(checkTrue));
			break;
		case 2:
			tvOverPay.setTextColor(getResources().getColor(checkTrue));
			break;
		case 3:
			tvOver.setTextColor(getResources().getColor(checkTrue));
			break;

		default:
			break;
		}
	}
}
