/*
 * Tab bar for a ViewPager inside a horizontal scroll view. setViewPager stores the pager, listens
 * for page changes and builds one TextView tab per adapter page. onPageScrolled stores the page
 * and fraction that onDraw uses to slide the indicator toward the next tab, and onPageSelected
 * recolours the tabs and scrolls the chosen one to the centre. setViewPager must run before
 * notifyDataSetChanged, which reads the pager. The selected index is also written to the static
 * field indext.
 */
package com.fenvizo.gxtg.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvizo.gxtg.R;

/**
 * ViewPager 的标签栏: 标题取自适配器的 getPageTitle, 选中标签下方画指示条, 点击标签切换页面
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * 当前选中的标签下标
	 */
	public static int indext;

	private LinearLayout mTabsContainer;
	private ViewPager mPager;
	private Paint mPaint = new Paint();
	private int mIndicatorHeight;
	/**
	 * Page where the indicator starts; mScrollOffset below is the fraction, 0 to 1, of the way to
	 * the next page.
	 */
	private int mScrollPosition;
	private float mScrollOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab row to at least the strip's width when the tabs are narrower.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		// Needed so onDraw runs; a ViewGroup skips its own drawing by default.
		setWillNotDraw(false);
		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The indicator is 3 dp tall, for example 9 px at density 3.
		mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
		mPaint.setColor(getResources().getColor(R.color.orange_red));
	}

	public void setViewPager(ViewPager pager) {
		mPager = pager;
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				mScrollPosition = position;
				mScrollOffset = positionOffset;
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				select(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		// Tabs are rebuilt from scratch; each click listener captures its own page index.
		mTabsContainer.removeAllViews();
		PagerAdapter adapter = mPager.getAdapter();
		// A null adapter gives no tabs.
		int count = adapter == null ? 0 : adapter.getCount();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Changing the page fires onPageSelected, which calls select.
					mPager.setCurrentItem(position);
				}
			});
			mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// Keeps the current item in range, and uses 0 when empty: current item 5 with 3 pages
		// selects 2.
		select(count == 0 ? 0 : Math.min(mPager.getCurrentItem(), count - 1));
	}

	private void select(int position) {
		indext = position;
		mScrollPosition = position;
		// Clearing the offset makes the indicator jump to the selected tab.
		mScrollOffset = 0;
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			((TextView) mTabsContainer.getChildAt(i)).setTextColor(getResources().getColor(
					i == position ? R.color.orange_red : R.color.black1));
		}
		final View tab = mTabsContainer.getChildAt(position);
		if (tab != null) {
			// Posted so that it runs after layout, when the tab positions are known.
			post(new Runnable() {
				@Override
				public void run() {
					// Centres the tab: left 300, tab width 100 and strip width 400 scroll to 300 -
					// 150 = 150.
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = mTabsContainer.getChildAt(mScrollPosition);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = mTabsContainer.getChildAt(mScrollPosition + 1);
		// Interpolates both edges: tabs at 0..100 and 100..250 with offset 0.5 give an indicator
		// from 50 to 175.
		if (next != null && mScrollOffset > 0) {
			left += (next.getLeft() - left) * mScrollOffset;
			right += (next.getRight() - right) * mScrollOffset;
		}
		// The bar sits along the bottom edge of the strip.
		canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mPaint);
	}
}
