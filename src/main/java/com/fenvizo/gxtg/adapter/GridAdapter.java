/*
 * Wraps another adapter and lays its items out in rows of mNumColumns cells for a list. Each row
 * is a horizontal LinearLayout of equal-weight cells: cell i of row p is inner item
 * p*mNumColumns+i. Slots past the last item are invisible filler views. A DataSetObserver on the
 * inner adapter forwards its changes so the rows refresh.
 */
package com.fenvizo.gxtg.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 把普通适配器按每行N列排进ListView; 内部适配器数据变化时自动刷新
 */
public class GridAdapter<T extends BaseAdapter> extends BaseAdapter {
    /**
     * Tag that marks filler cells, so they are never handed to the inner adapter as convertView.
     */
    private static final Object PLACEHOLDER = new Object();
    private Context mContext;
    private T mAdapter;
    /**
     * Columns per row; getCount divides by it, so it must be positive.
     */
    private int mNumColumns = 1;
    private OnGridItemClickListener mOnItemClickListener;

    public interface OnGridItemClickListener {
        /**
         * @param pos     行号
         * @param realPos 在内部适配器中的位置
         */
        void onItemClick(int pos, int realPos);
    }

    public GridAdapter(Context context, T adapter) {
        mContext = context;
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnGridItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 items in 3 columns gives (7+2)/3 = 3 rows, and the last row holds
        // one item and two fillers.
        return (mAdapter.getCount() + mNumColumns - 1) / mNumColumns;
    }

    @Override
    public Object getItem(int position) {
        // A row has no single item, so its position is returned.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // Only a LinearLayout is reused as a row; any other view gets a fresh row.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
        }
        for (int i = 0; i < mNumColumns; i++) {
            final int realPos = position * mNumColumns + i;
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            View cell;
            if (realPos < mAdapter.getCount()) {
                // The old cell is offered for reuse unless it is a filler.
                cell = mAdapter.getView(realPos, old == null || old.getTag() == PLACEHOLDER ? null : old, row);
                // The listener is rebound on every call because a reused cell may now stand for a
                // different position.
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position, realPos);
                        }
                    }
                });
            } else {
                cell = new View(mContext);
                cell.setTag(PLACEHOLDER);
                cell.setVisibility(View.INVISIBLE);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // If the inner adapter returned a different view, it replaces the old one at the same
            // index; otherwise only its layout params are reset.
            if (cell != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                row.addView(cell, i, lp);
            } else {
                cell.setLayoutParams(lp);
            }
        }
        // After the column count shrinks, trailing cells left in a reused row are removed.
        while (row.getChildCount() > mNumColumns) {
            row.removeViewAt(row.getChildCount() - 1);
        }
        return row;
    }
}
