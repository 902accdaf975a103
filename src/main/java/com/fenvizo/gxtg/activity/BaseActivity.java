package com.fenvizo.gxtg.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenvizo.gxtg.operation.BaseOperation;

/**
 * Base of the app's screens: the title bar, dialogs and callbacks of BaseFragmentAcitvity, plus the
 * helpers its subclasses use. A failed request also stops the refresh spinner, as in BaseFragment.
 */
public abstract class BaseActivity extends BaseFragmentAcitvity {
	private static long lastClickTime;

	protected void showShortToast(int resId) {
		showShortToast(getResources().getString(resId));
	}

	// 隐藏软键盘
	protected void hideKey() {
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 防止快速点击: 一秒内的第二次点击返回true
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 1000)
			return true;
		lastClickTime = time;
		return false;
	}

	// 保留两位小数
	protected String toDouble(String value) {
		return toDouble(Double.parseDouble(value));
	}

	protected String toDouble(double value) {
		return String.format("%.2f", value);
	}

	@Override
	public void didFail() {
		stopRefresh();
		super.didFail();
	}

	@Override
	public void didFail(String msg) {
		stopRefresh();
		super.didFail(msg);
	}

	public void didNoData(BaseOperation operation) {
		stopCusDialog();
		Toast.makeText(this, "暂无数据", Toast.LENGTH_LONG).show();
	}

	private void stopRefresh() {
		if (mRefreshLayout != null) {
			mRefreshLayout.stopRefresh();
		}
	}
}
