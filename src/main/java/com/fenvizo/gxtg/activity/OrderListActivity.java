/*
 * Shows the user's orders in six tabs. A ViewPager holds one UserOrderFragment per status "0" to
 * "5", six TextView labels switch pages when clicked, and a hint view slides under the selected
 * label. The tab index, the list position, the status string and the label order all match, from
 * all orders at 0 to over at 5. Clicks set the pager's current item, and page changes reach
 * onPageSelected, which moves the hint and recolours the labels through settingTextColor. Setup
 * runs in onCreate only when initBaseView succeeds, and otherwise later from the reload callback.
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
import com.fenvizo.gxtg.fragment.UserOrderFragment;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.OftenUseTools;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseFragmentAcitvity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.tv_order_all)
    TextView tvOrderAll;
    @Bind(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @Bind(R.id.tv_wait_send_goods)
    TextView tvWaitSendGoods;
    @Bind(R.id.tv_coll_goods)
    TextView tvCollGoods;
    @Bind(R.id.tv_close)
    TextView tvClose;
    @Bind(R.id.tv_over)
    TextView tvOver;
    @Bind(R.id.v_hint)
    View vHint;
    @Bind(R.id.v_msg)
    ViewPager vOrderPager;

    private UserOrderFragment mAllOrderFragment;
    private UserOrderFragment mWaitPayFragment;
    private UserOrderFragment mWaitSendGoodsFragment;
    private UserOrderFragment mWaitCollectGoodsFragment;
    private UserOrderFragment mCloseFragment;
    private UserOrderFragment mOverFragment;

    private List<BaseFragment> mListFragments;

    /**
     * Page the hint last moved to; the next slide animation starts from this tab's offset.
     */
    private int index = 0;
    //下划线的长度
    private int width;
    private Animation mAnimation;
    /**
     * Colour resource ids, resolved through getColor on each use: checkTrue for the selected
     * label, checkFalse for all others.
     */
    private int checkTrue = R.color.orange_red;
    private int checkFalse = R.color.black1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list);
        ButterKnife.bind(this);
        // Building the tabs is skipped here when initBaseView returns false; the reload callback
        // below does it instead.
        if (super.initBaseView()) {
            initView();
            settingTextColor();
        }
        // Each reload runs initView again, creating six new fragments and a new adapter.
        super.setOnReload(new onReload() {
            @Override
            public void load() {
                initView();
                settingTextColor();
            }
        });
    }

    private void initView() {
        // The status strings line up with list positions, so position 2 always shows status "2",
        // matching onClick and settingTextColor.
        mAllOrderFragment = (UserOrderFragment) UserOrderFragment.getInstance("0");
        mWaitPayFragment = (UserOrderFragment) UserOrderFragment.getInstance("1");
        mWaitSendGoodsFragment = (UserOrderFragment) UserOrderFragment.getInstance("2");
        mWaitCollectGoodsFragment = (UserOrderFragment) UserOrderFragment.getInstance("3");
        mCloseFragment = (UserOrderFragment) UserOrderFragment.getInstance("4");
        mOverFragment = (UserOrderFragment) UserOrderFragment.getInstance("5");

        mListFragments = new ArrayList<BaseFragment>();
        mListFragments.add(mAllOrderFragment);
        mListFragments.add(mWaitPayFragment);
        mListFragments.add(mWaitSendGoodsFragment);
        mListFragments.add(mWaitCollectGoodsFragment);
        mListFragments.add(mCloseFragment);
        mListFragments.add(mOverFragment);
        // Keeps one page on either side of the current one alive while swiping.
        vOrderPager.setOffscreenPageLimit(1);
        vOrderPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
        vOrderPager.setOnPageChangeListener(this);

        // Each tab gets a sixth of the screen width, e.g. 1080 / 6 = 180 px, and the hint moves in
        // multiples of this.
        width = OftenUseTools.getDeviceWidth(this) / 6;

        mTvTitle.setText(getResources().getString(R.string.my_order));
        tvOrderAll.setOnClickListener(this);
        tvWaitPay.setOnClickListener(this);
        tvWaitSendGoods.setOnClickListener(this);
        tvCollGoods.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvOver.setOnClickListener(this);
        // A "status" extra opens that tab directly; -1 means the extra is absent. The value is
        // used as the page index, so it must fall in 0 to 5. Because the listener is already
        // registered, a status other than 0 also fires onPageSelected and moves the hint.
        if (getIntent().getIntExtra("status", -1) != -1) {
            int status = getIntent().getIntExtra("status", -1);
            vOrderPager.setCurrentItem(status);
        }

    }


    @Override
    public void didSucceed(BaseOperation operation) {

    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the switch then maps each label to its page.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_order_all:
                vOrderPager.setCurrentItem(0);
                break;
            case R.id.tv_wait_pay:
                vOrderPager.setCurrentItem(1);
                break;
            case R.id.tv_wait_send_goods:
                vOrderPager.setCurrentItem(2);
                break;
            case R.id.tv_coll_goods:
                vOrderPager.setCurrentItem(3);
                break;
            case R.id.tv_close:
                vOrderPager.setCurrentItem(4);
                break;
            case R.id.tv_over:
                vOrderPager.setCurrentItem(5);
                break;
        }
        // Recolours even when the clicked tab is already current, because onPageSelected only
        // fires when the page changes.
        settingTextColor();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Slides from the old tab's offset to the new one, e.g. width 180 from tab 1 to tab 4: 180
        // px to 720 px.
        mAnimation = new TranslateAnimation(index * width, width * position, 0, 0);
        // The animation only draws the hint at the new place without moving its layout, so
        // fill-after keeps it there. That is why each slide starts from index * width.
        mAnimation.setFillAfter(true);
        mAnimation.setDuration(300);
        vHint.startAnimation(mAnimation);
        // Updated only after the animation is built, since the animation needs the old value.
        index = position;
        settingTextColor();
    }

    private void settingTextColor() {
        // Reads the current item rather than taking a parameter, so clicks and page callbacks
        // share it. Every label is reset first; an index outside 0 to 5 leaves none highlighted.
        int position = vOrderPager.getCurrentItem();
        tvOrderAll.setTextColor(getResources().getColor(checkFalse));
        tvOver.setTextColor(getResources().getColor(checkFalse));
        tvWaitPay.setTextColor(getResources().getColor(checkFalse));
        tvWaitSendGoods.setTextColor(getResources().getColor(checkFalse));
        tvCollGoods.setTextColor(getResources().getColor(checkFalse));
        tvClose.setTextColor(getResources().getColor(checkFalse));
        switch (position) {
            case 0:
                tvOrderAll.setTextColor(getResources().getColor(checkTrue));
                break;
            case 1:
                tvWaitPay.setTextColor(getResources().getColor(checkTrue));
                break;
            case 2:
                tvWaitSendGoods.setTextColor(getResources().getColor(checkTrue));
                break;
            case 3:
                tvCollGoods.setTextColor(getResources().getColor(checkTrue));
                break;
            case 4:
                tvClose.setTextColor(getResources().getColor(checkTrue));
                break;
            case 5:
                tvOver.setTextColor(getResources().getColor(checkTrue));
                break;
        }
    }

    /**
     * Serves the fragments from mListFragments by position, so the list order decides the tab
     * order and the count is six.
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
