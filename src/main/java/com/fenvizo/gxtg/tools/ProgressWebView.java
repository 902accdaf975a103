/*
 * WebView with a 3 dp horizontal progress bar laid over its top edge and JavaScript turned on. Its
 * chrome client shows the bar with the load percentage and hides it at 100. The bar is a child
 * view placed by x/y layout params, and onScrollChanged moves it by the scroll offset so it stays
 * at the visible top.
 */
package com.fenvizo.gxtg.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView
 */
public class ProgressWebView extends WebView {
	private ProgressBar mProgressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		int height = (int) (3 * context.getResources().getDisplayMetrics().density);
		// Full width, 3 dp high, placed at x 0, y 0 of the page.
		mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
		addView(mProgressBar);
		getSettings().setJavaScriptEnabled(true);
		// Setting another WebChromeClient later replaces this one, and the progress bar then stops
		// updating.
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 进度条跟随页面滚动保持在顶部
		LayoutParams lp = (LayoutParams) mProgressBar.getLayoutParams();
		// Moving the bar by the scroll offset keeps it on screen: scrolled 500 px down, it is
		// placed at y 500, the top of the visible area.
		lp.x = l;
		lp.y = t;
		mProgressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
