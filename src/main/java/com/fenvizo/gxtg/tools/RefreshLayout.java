/*
 * SwipeRefreshLayout that adds load-more. At layout it searches its children depth-first for the
 * first ListView and sets a scroll listener on it. When the last item is visible, load calls
 * onLoad only if setIsOpenDown enabled load-more, no load or refresh is running, and a listener is
 * set. isLoading stays set until the caller calls stopRefresh, and setting this scroll listener
 * replaces any listener already on the list.
 */
package com.fenvizo.gxtg.tools;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新加上拉加载: 子ListView滚动到最后一项时回调onLoad(), stopRefresh()前不再回调
 */
public class RefreshLayout extends SwipeRefreshLayout {
	private ListView mListView;
	private OnLoadListener mOnLoadListener;
	/**
	 * Load-more is off until setIsOpenDown(true).
	 */
	private boolean isOpenDown = false;
	private boolean isLoading = false;

	public interface OnLoadListener {
		void onLoad();
	}

	public RefreshLayout(Context context) {
		super(context);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLoadListener(OnLoadListener listener) {
		mOnLoadListener = listener;
	}

	// 是否开启上拉加载
	public void setIsOpenDown(boolean isOpenDown) {
		this.isOpenDown = isOpenDown;
	}

	// 结束下拉刷新和上拉加载
	public void stopRefresh() {
		setRefreshing(false);
		isLoading = false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The search repeats at each layout until a ListView is found, which is then kept.
		if (mListView == null) {
			mListView = findListView(this);
			if (mListView != null) {
				mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						// Header views alone do not trigger loading: 1 header with 10 rows makes
						// 11 items, and first visible 3 plus 8 visible reaches 11 and loads.
						// onScroll fires repeatedly, so load relies on its flags to call once.
						if (totalItemCount > mListView.getHeaderViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount) {
							load();
						}
					}
				});
			}
		}
	}

	private void load() {
		if (isOpenDown && !isLoading && !isRefreshing() && mOnLoadListener != null) {
			// Set before the callback, so a scroll event raised during onLoad does not start a
			// second load.
			isLoading = true;
			mOnLoadListener.onLoad();
		}
	}

	private static ListView findListView(ViewGroup group) {
		// Depth-first in child order; the first ListView found wins.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ListView) {
				return (ListView) child;
			}
			if (child instanceof ViewGroup) {
				ListView lv = findListView((ViewGroup) child);
				if (lv != null) {
					return lv;
				}
			}
		}
		return null;
	}
}
