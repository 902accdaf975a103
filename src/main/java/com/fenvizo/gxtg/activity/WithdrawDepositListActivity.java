/*
 * Shows withdrawal records in a ViewPager split across five tabs, one WithdrawDepositListFragment
 * per status code "0" to "4". Tab labels and the pager stay in step both ways: tapping a label
 * sets the pager's page, and a page change slides the indicator view and recolors the labels.
 * Setup runs from onCreate when initBaseView returns true, and otherwise from the reload callback.
 * An optional int extra "status" picks the starting page.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.fragment.BaseFragment;
import com.fenvizo.gxtg.fragment.WithdrawDepositListFragment;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.OftenUseTools;

import java.util.ArrayList;
import java.util.List;

public class WithdrawDepositListActivity extends BaseFragmentAcitvity implements
		ViewPager.OnPageChangeListener {
	/**
	 * Page the indicator currently sits under; it is the start of the next slide in
	 * onPageSelected.
	 */
	private int index = 0;
	@Bind(R.id.tv_all)
	TextView tvAll;
	@Bind(R.id.tv_apply)
	TextView tvApply;
	@Bind(R.id.tv_check)
	TextView tvCheck;
	@Bind(R.id.tv_get)
	TextView tvGetMoney;
	@Bind(R.id.tv_back)
	TextView tvBack;
	@Bind(R.id.v_hint)
	View vHint;
	@Bind(R.id.v_msg)
	ViewPager vOrderPager;
	private Animation mAnimation;

	private WithdrawDepositListFragment mAllFragment;
	private WithdrawDepositListFragment mApplyFragment;
	private WithdrawDepositListFragment mCheckFragment;
	private WithdrawDepositListFragment mGetMoneyFragment;
	private WithdrawDepositListFragment mBackFragment;

	private List<BaseFragment> mListFragments;

	/**
	 * Width of one tab slot in pixels, a fifth of the device width.
	 */
	private int width;
	private int checkTrue = R.color.orange_red;
	private int checkFalse = R.color.black1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdraw_deposit);

		ButterKnife.bind(this);
		// When initBaseView returns false, nothing is set up here; the reload callback below runs
		// the same two steps later.
		if (super.initBaseView()) {
			initView();
			settingTextColor();
		}
		super.setOnReload(new onReload() {
			@Override
			public void load() {
				initView();
				settingTextColor();
			}
		});
	}

	private void initView() {
		mAllFragment = (WithdrawDepositListFragment) WithdrawDepositListFragment
				.getInstance("0");
		mApplyFragment = (WithdrawDepositListFragment) WithdrawDepositListFragment
				.getInstance("1");
		mCheckFragment = (WithdrawDepositListFragment) WithdrawDepositListFragment
				.getInstance("2");
		mGetMoneyFragment = (WithdrawDepositListFragment) WithdrawDepositListFragment
				.getInstance("3");
		mBackFragment = (WithdrawDepositListFragment) WithdrawDepositListFragment
				.getInstance("4");
		// List order is the page order and matches the tab indices used in onClick and
		// settingTextColor.
		mListFragments = new ArrayList<BaseFragment>();
		mListFragments.add(mAllFragment);
		mListFragments.add(mApplyFragment);
		mListFragments.add(mCheckFragment);
		mListFragments.add(mGetMoneyFragment);
		mListFragments.add(mBackFragment);

		// Keeps one page on each side of the current one alive, so neighbouring lists are not
		// rebuilt on every swipe.
		vOrderPager.setOffscreenPageLimit(1);
		vOrderPager
				.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
		vOrderPager.setOnPageChangeListener(this);

		width = OftenUseTools.getDeviceWidth(this) / 5;

		mTvTitle.setText("提现记录");

		// These go to this activity's onClick, which first passes the click to the base activity's
		// own handler.
		tvAll.setOnClickListener(this);
		tvApply.setOnClickListener(this);
		tvCheck.setOnClickListener(this);
		tvGetMoney.setOnClickListener(this);
		tvBack.setOnClickListener(this);

		// A missing extra or a value of -1 leaves the pager on its first page.
		if (getIntent().getIntExtra("status", -1) != -1) {
			int status = getIntent().getIntExtra("status", -1);
			vOrderPager.setCurrentItem(status);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_all:
			vOrderPager.setCurrentItem(0);
			break;
		case R.id.tv_apply:
			vOrderPager.setCurrentItem(1);
			break;
		case R.id.tv_check:
			vOrderPager.setCurrentItem(2);
			break;
		case R.id.tv_get:
			vOrderPager.setCurrentItem(3);
			break;
		case R.id.tv_back:
			vOrderPager.setCurrentItem(4);
			break;
		default:
			break;
		}
		// Runs after every click, including clicks on other views, so the labels always match the
		// pager's page.
		settingTextColor();
	}

	@Override
	public void didSucceed(BaseOperation operation) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int choice) {
		// Slides from the old slot to the new one. On a 1080-pixel screen the width is 216, so
		// going from page 1 to page 3 moves x from 216 to 648.
		mAnimation = new TranslateAnimation(index * width, width * choice, 0, 0);
		mAnimation.setFillAfter(true);// True:图片停在动画结束位置
		mAnimation.setDuration(300);
		vHint.startAnimation(mAnimation);
		// The field is updated only after the animation has read it as the start offset.
		index = choice;
		settingTextColor();
	}

	private void settingTextColor() {
		// This local shadows the field and comes from the pager, so the colors follow the shown
		// page.
		int index = vOrderPager.getCurrentItem();
		// All five labels are reset first, then only the current one is highlighted; an index
		// outside 0 to 4 leaves none highlighted.
		tvAll.setTextColor(getResources().getColor(checkFalse));
		tvApply.setTextColor(getResources().getColor(checkFalse));
		tvCheck.setTextColor(getResources().getColor(checkFalse));
		tvGetMoney.setTextColor(getResources().getColor(checkFalse));
		tvBack.setTextColor(getResources().getColor(checkFalse));
		switch (index) {
		case 0:
			tvAll.setTextColor(getResources().getColor(checkTrue));
			break;
		case 1:
			tvApply.setTextColor(getResources().getColor(checkTrue));
			break;
		case 2:
			tvCheck.setTextColor(getResources().getColor(checkTrue));
			break;
		case 3:
			tvGetMoney.setTextColor(getResources().getColor(checkTrue));
			break;
		case 4:
			tvBack.setTextColor(getResources().getColor(checkTrue));
			break;
		default:
			break;
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * getItem returns the prebuilt fragments from mListFragments instead of creating new ones, so
	 * each position always maps to the same instance.
	 */
	public class PagerFragmentAdapter extends FragmentPagerAdapter {

		public PagerFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mListFragments.get(position);
		}

		@Override
		public int getCount() {
			return mListFragments.size();
		}
	}
}
