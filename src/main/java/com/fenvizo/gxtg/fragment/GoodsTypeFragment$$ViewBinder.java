/*
 * Connects GoodsTypeFragment's view fields and click handlers to views found by id in the given
 * source, and clears those fields again in unbind. bind looks up each required view and casts it
 * into the matching field. Three of the views get a debouncing click listener that calls
 * onRefresh, sort or search on the target. unbind nulls the four fields but does not remove the
 * listeners from the views.
 */
package com.fenvizo.gxtg.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class GoodsTypeFragment$$ViewBinder<T extends com.fenvizo.gxtg.fragment.GoodsTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the field or method in the error that is raised when the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.ly_error_conatiner, "field 'mLyErrorContainer' and method 'onRefresh'");
    target.mLyErrorContainer = finder.castView(view, R.id.ly_error_conatiner, "field 'mLyErrorContainer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRefresh();
        }
      });
    view = finder.findRequiredView(source, R.id.ly_all_goods_type_sort, "field 'mLySort' and method 'sort'");
    target.mLySort = finder.castView(view, R.id.ly_all_goods_type_sort, "field 'mLySort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sort();
        }
      });
    // The search icon gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.img_goods_type_search, "method 'search'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.search();
        }
      });
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.mTabs = null;
    target.mLyErrorContainer = null;
    target.mLySort = null;
  }
}
