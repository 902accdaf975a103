/*
 * Shows five bonus lists in a ViewPager, one BonusDetailFragment for each status code from "0" to
 * "4", with a row of five tab labels and a sliding hint bar. onCreate binds the views and builds
 * the pages only if the base setup finds a network; otherwise the reload callback builds them
 * later. Tapping a label moves to its page. Each page change slides the hint from the old tab to
 * the new one and recolours the labels so that only the current one is highlighted.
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
import com.fenvizo.gxtg.fragment.BaseFragment;
import com.fenvizo.gxtg.fragment.BonusDetailFragment;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.OftenUseTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:奖金信息详情
 *
 * */
public class BonusDetailActivity extends BaseFragmentAcitvity implements
        ViewPager.OnPageChangeListener {

    private Animation mAnimation;
    @Bind(R.id.v_msg)
    ViewPager mVPagerBonus;
    private List<BaseFragment> mListFragments;
    @Bind(R.id.tv_bonus_all)
    TextView tvBonusAll;
    @Bind(R.id.tv_wait_check)
    TextView tvWaitCheck;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_disabled)
    TextView tvDisabled;
    @Bind(R.id.v_hint)
    View vHint;
    @Bind(R.id.tv_wait_pay)
    TextView tvWaitPay;
    /**
     * The page the hint bar last moved to, which is where the next slide starts.
     */
    private int index = 0;
    private BonusDetailFragment mAllBonusFragment, mWaitCheckFragment,
            mPayFragment, mDisabledFragment, mWaitPayFragment;
    @Bind(R.id.ly_hint_container)
    LinearLayout lyHintContainer;
    /**
     * The pixel width of one tab, a fifth of the device width, set in initView.
     */
    private int width;
    /**
     * Colour resource ids, resolved again on every settingTextColor call.
     */
    private int checkTrue = R.color.orange_red;
    private int checkFalse = R.color.black1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bonus_detail);
        // Binding must come after setContentView and before initLoad, because initView uses the
        // bound fields.
        ButterKnife.bind(this);
        // Pages are built only when connected. Otherwise the no-network panel shows, and the
        // callback registered below builds the pages after a successful reload.
        if (super.initBaseView()) {
            initLoad();
        }
        // Each successful reload calls initLoad again, which makes new fragments and sets a new
        // adapter.
        super.setOnReload(new onReload() {

            @Override
            public void load() {
                initLoad();
            }

        });

    }

    private void initLoad() {
        // 构建并初始化视图
        initView();
        settingTextColor();
    }

    private void initView() {
        // The list order below fixes the page indices, and onClick and settingTextColor rely on
        // that order: index 0 is code "0" and so on up to 4.
        mAllBonusFragment = (BonusDetailFragment) BonusDetailFragment.getInstance("0");
        mWaitCheckFragment = (BonusDetailFragment) BonusDetailFragment.getInstance("1");
        mWaitPayFragment = (BonusDetailFragment) BonusDetailFragment.getInstance("2");
        mPayFragment = (BonusDetailFragment) BonusDetailFragment.getInstance("3");
        mDisabledFragment = (BonusDetailFragment) BonusDetailFragment.getInstance("4");

        mListFragments = new ArrayList<>();
        mListFragments.add(mAllBonusFragment);
        mListFragments.add(mWaitCheckFragment);
        mListFragments.add(mWaitPayFragment);
        mListFragments.add(mPayFragment);
        mListFragments.add(mDisabledFragment);

        // Keeps one page on each side of the current page alive.
        mVPagerBonus.setOffscreenPageLimit(1);
        mVPagerBonus.setAdapter(new PagerFragmentAdapter(
                getSupportFragmentManager()));
        mVPagerBonus.setOnPageChangeListener(this);
        // Integer division; for example, a 1080-pixel-wide device gives width 216, so the hint
        // moves 216 pixels per tab.
        width = OftenUseTools.getDeviceWidth(this) / 5;
        mTvTitle.setText(getResources().getString(R.string.bonus_detail));
        tvBonusAll.setOnClickListener(this);
        tvWaitCheck.setOnClickListener(this);
        tvWaitPay.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvDisabled.setOnClickListener(this);
    }

    /**
     * Serves pages straight from mListFragments, so a position from 0 to 4 follows the list order.
     */
    public class PagerFragmentAdapter extends FragmentPagerAdapter {

        public PagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // 获取对应位置的fragment
            return mListFragments.get(position);
        }

        @Override
        public int getCount() {
            return mListFragments.size();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each label maps to one page; any other id falls through and only refreshes the colours.
        switch (v.getId()) {
            case R.id.tv_bonus_all:
                mVPagerBonus.setCurrentItem(0);
                break;
            case R.id.tv_wait_check:
                mVPagerBonus.setCurrentItem(1);
                break;
            case R.id.tv_wait_pay:
                mVPagerBonus.setCurrentItem(2);
                break;
            case R.id.tv_pay:
                mVPagerBonus.setCurrentItem(3);
                break;
            case R.id.tv_disabled:
                mVPagerBonus.setCurrentItem(4);
                break;
            default:
                break;
        }
        // Recolours right away; onPageSelected recolours too when the page actually changes.
        settingTextColor();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Slides from the old tab's x to the new tab's x. Going from page 1 to page 3 with width
        // 216 moves the hint from 216 to 648 pixels.
        mAnimation = new TranslateAnimation(index * width, width * position, 0, 0);
        mAnimation.setFillAfter(true);// True:图片停在动画结束位置
        mAnimation.setDuration(300);
        vHint.startAnimation(mAnimation);

        // Saved after the animation starts, so the next slide begins where this one ends.
        index = position;
        settingTextColor();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void didSucceed(BaseOperation operation) {

    }

    /**
     * 设置导航栏
     */
    @SuppressWarnings("deprecation")
    private void settingTextColor() {
        // The position comes from the pager rather than index. All labels are reset first, so a
        // position outside 0–4 leaves none highlighted.
        int position = mVPagerBonus.getCurrentItem();
        tvBonusAll.setTextColor(getResources().getColor(checkFalse));
        tvWaitCheck.setTextColor(getResources().getColor(checkFalse));
        tvWaitPay.setTextColor(getResources().getColor(checkFalse));
        tvPay.setTextColor(getResources().getColor(checkFalse));
        tvDisabled.setTextColor(getResources().getColor(checkFalse));

        switch (position) {
            case 0:
                tvBonusAll.setTextColor(getResources().getColor(checkTrue));
                break;
            case 1:
                tvWaitCheck.setTextColor(getResources().getColor(checkTrue));
                break;
            case 2:
                tvWaitPay.setTextColor(getResources().getColor(checkTrue));
                break;
            case 3:
                tvPay.setTextColor(getResources().getColor(checkTrue));
                break;
            case 4:
                tvDisabled.setTextColor(getResources().getColor(checkTrue));
                break;
            default:
                break;
        }
    }
}
