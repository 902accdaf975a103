/*
 * Binds the all-goods screen's views to the activity's fields and click handlers. bind looks up
 * each view by id and casts it into its matching field, then attaches listeners that call
 * classify, back and search. unbind nulls the four stored fields so the activity no longer holds
 * its views. Each lookup is a required one, so a layout missing one of these ids fails inside bind
 * instead of later.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.tools.RefreshLayout;

public class AllGoodsActivity$$ViewBinder<T extends AllGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_no_goods, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_no_goods, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.img_all_goods_classify, "field 'mIbClassify' and method 'classify'");
    target.mIbClassify = finder.castView(view, R.id.img_all_goods_classify, "field 'mIbClassify'");
    // DebouncingOnClickListener ignores taps that follow too quickly, so a fast double tap runs
    // classify once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.classify();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'mLvView'");
    target.mLvView = finder.castView(view, R.id.list, "field 'mLvView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
    // The back and search views only get listeners and are never stored, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ly_all_goods_search_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.img_all_goods_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivNoData = null;
    target.mIbClassify = null;
    target.mLvView = null;
    target.mSwipeContainer = null;
  }
}
