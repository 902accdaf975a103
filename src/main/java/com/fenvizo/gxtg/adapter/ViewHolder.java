/*
 * Caches the child views of one inflated list row. get inflates the layout and stores the holder
 * as the row's tag; a later call with that recycled view takes the holder back from the tag and
 * updates its position. getView finds each child by id once and keeps it in a SparseArray, and the
 * chained setters fill in text or load an image URL through ImageUtils.
 */
package com.fenvizo.gxtg.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvizo.gxtg.tools.ImageUtils;

/**
 * 列表行的控件缓存, 随convertView复用
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row is recycled.
        mConvertView.setTag(this);
    }

    /**
     * 取得行的ViewHolder, 复用时更新位置
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // Requires every non-null convertView to have been created here; a view whose tag is not a
        // ViewHolder throws ClassCastException on this cast.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A cached null, meaning the id is not in the layout, is looked up again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageUtils.imgLoader(view.getContext()).displayImage(url, view, ImageUtils.options);
        return this;
    }

    public int getPosition() {
        return mPosition;
    }
}
