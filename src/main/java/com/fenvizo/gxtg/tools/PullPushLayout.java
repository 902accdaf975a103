/*
 * ScrollView whose content's first child acts as a stretchable header. Dragging down at the scroll
 * top makes the header grow by half the finger movement, up to twice its original height; dragging
 * back up shrinks it first. On release or cancel a 200 ms animation returns it to its original
 * height. The listener gets onSlideDwon or onSlideUp with the original and new heights on each
 * height change, and onSlide with an alpha from 0 to 255 derived from the scroll position.
 */
package com.fenvizo.gxtg.tools;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 可下拉拉伸头部的ScrollView: 头部为内容的第一个子View, 在顶部下拉时拉高, 松手回弹;
 * 滚动时按头部高度回调 0..255 的透明度
 */
public class PullPushLayout extends ScrollView {

	private OnTouchEventMoveListenre mListener;
	private View mHeader;
	/**
	 * Header height when it was first found, and its current height below.
	 */
	private int mOriginalHeaderHeight;
	private int mHeaderHeight;
	private float mLastY;

	public PullPushLayout(Context context) {
		super(context);
		// Turns off the platform's over-scroll effect, so the header stretch is the only pull
		// feedback.
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public PullPushLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public PullPushLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public void setOnTouchEventMoveListenre(OnTouchEventMoveListenre listener) {
		mListener = listener;
	}

	private boolean findHeader() {
		// The header is looked for only until it is found; a header with height 0, not yet laid
		// out, is skipped and tried again on the next call.
		if (mHeader == null && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
				&& ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
			View header = ((ViewGroup) getChildAt(0)).getChildAt(0);
			if (header.getHeight() > 0) {
				mHeader = header;
				mOriginalHeaderHeight = mHeaderHeight = header.getHeight();
			}
		}
		return mHeader != null;
	}

	private void setHeaderHeight(int height, boolean down) {
		// Clamped between the original height and double it: with an original of 200, a request of
		// 500 becomes 400 and 150 becomes 200.
		height = Math.max(mOriginalHeaderHeight, Math.min(height, mOriginalHeaderHeight * 2));
		// An unchanged height causes no relayout and no listener call.
		if (height == mHeaderHeight) {
			return;
		}
		mHeaderHeight = height;
		ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
		lp.height = height;
		mHeader.setLayoutParams(lp);
		if (mListener != null) {
			if (down) {
				mListener.onSlideDwon(mOriginalHeaderHeight, height);
			} else {
				mListener.onSlideUp(mOriginalHeaderHeight, height);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A child may consume ACTION_DOWN before onTouchEvent sees it, so the start Y is recorded
		// here too; otherwise the first MOVE would measure from an old position.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mLastY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int dy = (int) (ev.getY() - mLastY);
			mLastY = ev.getY();
			// Checked before super handles the event, since super may scroll the content.
			boolean top = getScrollY() == 0;
			boolean result = super.onTouchEvent(ev);
			// 在顶部下拉, 或头部已拉伸时上推: 改变头部高度, 内容保持在顶部
			if (top && findHeader() && (dy > 0 || mHeaderHeight > mOriginalHeaderHeight)) {
				// Undoes any scroll that super applied, so the content stays at the top while the
				// header stretches.
				scrollTo(0, 0);
				// Half of the finger movement: a 40 px drag changes the height by 20 px.
				setHeaderHeight(mHeaderHeight + dy / 2, dy > 0);
			}
			// MOVE returns here, so super.onTouchEvent is not called a second time for the same
			// event.
			return result;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mHeader != null && mHeaderHeight > mOriginalHeaderHeight) {
				ValueAnimator animator = ValueAnimator.ofInt(mHeaderHeight, mOriginalHeaderHeight);
				animator.setDuration(200);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// Heights reported by the animation go to onSlideUp, because down is
						// false.
						setHeaderHeight((Integer) animation.getAnimatedValue(), false);
					}
				});
				animator.start();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mListener != null) {
			// The range is the header's original height, or the view's own height when there is no
			// header.
			int range = findHeader() ? mOriginalHeaderHeight : getHeight();
			// Scroll 100 over a range of 200 gives 127; scrolling past the range stays at 255.
			int alpha = range > 0 ? Math.min(255, Math.max(0, t) * 255 / range) : 0;
			mListener.onSlide(alpha);
		}
	}

	public interface OnTouchEventMoveListenre {
		void onSlideUp(int mOriginalHeaderHeight, int mHeaderHeight);

		void onSlideDwon(int mOriginalHeaderHeight, int mHeaderHeight);

		void onSlide(int alpha);
	}
}
