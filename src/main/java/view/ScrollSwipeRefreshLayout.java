/*
 * SwipeRefreshLayout that decides whether the pull gesture may start by asking a view set with
 * setViewGroup, instead of its direct child, whether it can still scroll up.
 */
package view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新布局: 只有指定的View(如WebView)滚动到顶部时才开始下拉刷新
 */
public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    private View mViewGroup;

    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewGroup(View viewGroup) {
        mViewGroup = viewGroup;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mViewGroup != null) {
            // canScrollVertically(-1) is true while the view can still scroll up, so refresh waits
            // until it reaches its top.
            return mViewGroup.canScrollVertically(-1);
        }
        // With no view set, the default check on the direct child is used.
        return super.canChildScrollUp();
    }
}
