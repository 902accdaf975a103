/*
 * Shows top-up records as a three-page swipe view: all, waiting for payment and finished. Each
 * page is an AddMoneyListFragment created with a status string "0", "1" or "2". Tapping a tab
 * label or swiping changes the current page. onPageSelected then slides the hint bar from the old
 * page's slot to the new one and recolours the labels. index holds the last selected page, and the
 * animation start point depends on it.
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
import com.fenvizo.gxtg.fragment.AddMoneyListFragment;
import com.fenvizo.gxtg.fragment.BaseFragment;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.OftenUseTools;

import java.util.ArrayList;
import java.util.List;

public class AddMoneyListActivity extends BaseFragmentAcitvity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @Bind(R.id.tv_over)
    TextView tvOver;
    @Bind(R.id.v_hint)
    View vHint;

    @Bind(R.id.v_msg)
    ViewPager vOrderPager;

    private List<BaseFragment> mListFragments;

    /**
     * This is the page the hint bar sits under, and onPageSelected uses it as the animation start.
     */
    private int index = 0;//当前页卡编号

    /**
     * One third of the screen width. Each tab slot is this wide, and the hint bar moves in these
     * steps.
     */
    private int width;//横线图片宽度

    private Animation mAnimation;//动画图片

    private int checkTrue = R.color.orange_red;//选中
    private int checkFalse = R.color.black1;//未选中

    private AddMoneyListFragment mAllFragment;

    private AddMoneyListFragment mWaitPayFragment;

    private AddMoneyListFragment mOverFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_money);
        ButterKnife.bind(this);
        // The views are set up only when the base view reports success. Otherwise the reload
        // callback repeats the same setup later.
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

    /**
     * Builds the three fragments and their pager adapter. The list order (all, waiting, finished)
     * must match the page indexes used in onClick and settingTextColor.
     */
    private void initView(){
        mAllFragment = (AddMoneyListFragment) AddMoneyListFragment.getInstance("0");
        mWaitPayFragment = (AddMoneyListFragment) AddMoneyListFragment.getInstance("1");
        mOverFragment=(AddMoneyListFragment)AddMoneyListFragment.getInstance("2");
        mListFragments = new ArrayList<BaseFragment>();
        mListFragments.add(mAllFragment);
        mListFragments.add(mWaitPayFragment);
        mListFragments.add(mOverFragment);
        // Besides the visible page, one neighbour on each side is kept alive.
        vOrderPager.setOffscreenPageLimit(1);
        vOrderPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
        vOrderPager.setOnPageChangeListener(this);
        // For example, a 1080 px wide screen gives 360 px per slot.
        width = OftenUseTools.getDeviceWidth(this) / 3;    // 页卡总数
        mTvTitle.setText("充值记录");
        // The activity itself is the listener, and onClick maps each label to its page.
        tvAll.setOnClickListener(this);
        tvWaitPay.setOnClickListener(this);
        tvOver.setOnClickListener(this);
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all:
                vOrderPager.setCurrentItem(0);
                break;
            case R.id.tv_wait_pay:
                vOrderPager.setCurrentItem(1);
                break;
            case R.id.tv_over:
                vOrderPager.setCurrentItem(2);
                break;
        }
        // The colour is updated here right away, as well as when onPageSelected runs.
        settingTextColor();
    }



    @Override
    public void didSucceed(BaseOperation operation) {

    }


    /**
     * 页面切换监听事件
     */
    @Override
    public void onPageSelected(int position) {

        // The bar moves horizontally from index*width to position*width. With width 360, going
        // from page 0 to page 2 moves it from 0 to 720 px.
        mAnimation = new TranslateAnimation(index * width, width * position, 0, 0);//创建动画
        // The bar stays at its end position after the animation. Without this it would jump back
        // to x = 0.
        mAnimation.setFillAfter(true);
        mAnimation.setDuration(300);//动画执行时间
        vHint.startAnimation(mAnimation); //启动动画
        // index is updated only after the animation is built, so it still held the old page for
        // the start point.
        index = position;
        settingTextColor();


    }


    /**
     * Resets all three labels to the unselected colour, then highlights only the one for the
     * pager's current item. A position outside 0..2 leaves them all unselected.
     */
    private void settingTextColor() {
        int position = vOrderPager.getCurrentItem();
        tvAll.setTextColor(getResources().getColor(checkFalse));
        tvOver.setTextColor(getResources().getColor(checkFalse));
        tvWaitPay.setTextColor(getResources().getColor(checkFalse));
        switch (position) {
            case 0:
                tvAll.setTextColor(getResources().getColor(checkTrue));
                break;
            case 1:
                tvWaitPay.setTextColor(getResources().getColor(checkTrue));
                break;
            case 2:
                tvOver.setTextColor(getResources().getColor(checkTrue));
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public class PagerFragmentAdapter extends FragmentPagerAdapter {
        public PagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the prebuilt fragment for the position rather than creating a new one.
            return mListFragments.get(position);
        }

        @Override
        public int getCount() {
            return mListFragments.size();
        }

    }
}
