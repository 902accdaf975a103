/*
 * A FlowLayout whose children are tag views built by a TagAdapter, with single selection. A click
 * clears the previous tag, marks the clicked one and then reports it to the optional listener.
 * setAdapter rebuilds every child and resets the selection, and setChecked is the one place that
 * sets the selected and checked state and the background and text colors.
 */
package com.fenvizo.gxtg.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.fenvizo.gxtg.R;

/**
 * 标签流式布局: 标签由 TagAdapter 生成, 单选, 选中的标签高亮显示
 */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener mOnTagClickListener;
    /**
     * The tag shown as chosen. It is null after setAdapter until the first click.
     */
    private View mSelectedView;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        /**
         * The layout ignores the boolean this returns.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        mSelectedView = null;
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            // Copies the tag's own params into MarginLayoutParams, or starts from wrap_content
            // when the tag has none.
            MarginLayoutParams lp = (MarginLayoutParams) generateLayoutParams(tagView.getLayoutParams() != null
                    ? tagView.getLayoutParams() : generateDefaultLayoutParams());
            // The 5dp default applies only when all four margins are zero, so any margin the
            // adapter set is kept.
            if (lp.leftMargin == 0 && lp.topMargin == 0 && lp.rightMargin == 0 && lp.bottomMargin == 0) {
                lp.setMargins(margin, margin, margin, margin);
            }
            // Every tag starts unselected, with the unselected colors.
            setChecked(tagView, false);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tag that is already selected unchecks it and checks it again,
                    // and the listener is still called.
                    if (mSelectedView != null) {
                        setChecked(mSelectedView, false);
                    }
                    mSelectedView = tagView;
                    setChecked(tagView, true);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView, lp);
        }
    }

    private void setChecked(View view, boolean checked) {
        view.setSelected(checked);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        view.setBackgroundColor(getResources().getColor(checked ? R.color.orange_red : R.color.qian_hui));
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getResources().getColor(checked ? R.color.white : R.color.black1));
        }
    }
}
