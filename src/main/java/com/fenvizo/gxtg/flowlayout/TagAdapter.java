/*
 * Holds the data for the tags; a null list counts as zero items. Subclasses build one view per
 * item in getView.
 */
package com.fenvizo.gxtg.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配器, 每个数据项生成一个标签View
 */
public abstract class TagAdapter<T> {
    private List<T> mDatas;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
