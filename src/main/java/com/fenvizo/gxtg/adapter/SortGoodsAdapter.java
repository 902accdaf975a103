/*
 * Shows each string of a list as one TextView row, painting the row at mSelectedPosition
 * orange-red and every other row black1. setSelectedPosition only stores the index, so the caller
 * has to call notifyDataSetChanged for the highlight to move.
 */
package com.fenvizo.gxtg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvizo.gxtg.R;

import java.util.List;

/**
 * 商品排序列表, 选中项高亮
 */
public class SortGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    /**
     * Starts at 0, so the first row is highlighted until another index is set. An index outside
     * the list highlights no row.
     */
    private int mSelectedPosition = 0;

    public SortGoodsAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = new TextView(mContext);
            // The padding is 12dp converted to pixels; for example, density 2 gives 24px top and
            // bottom and 48px left and right. It is set only on new views, since recycled ones
            // keep it.
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            tv.setTextSize(14);
        }
        tv.setText(mList.get(position));
        // The color is set on every bind because a recycled view still has the color of the row it
        // showed before.
        tv.setTextColor(mContext.getResources().getColor(
                position == mSelectedPosition ? R.color.orange_red : R.color.black1));
        return tv;
    }
}
