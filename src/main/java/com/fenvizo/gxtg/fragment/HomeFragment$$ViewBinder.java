/*
 * Binds HomeFragment's web view and refresh layout fields to views looked up by id, and nulls both
 * fields in unbind; no click handlers are attached here.
 */
package com.fenvizo.gxtg.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class HomeFragment$$ViewBinder<T extends com.fenvizo.gxtg.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_common, "field 'mWbCommon'");
    target.mWbCommon = finder.castView(view, R.id.wb_common, "field 'mWbCommon'");
    view = finder.findRequiredView(source, R.id.sw_refresh, "field 'mSwRefresh'");
    target.mSwRefresh = finder.castView(view, R.id.sw_refresh, "field 'mSwRefresh'");
  }

  /**
   * Runs through ButterKnife.unbind in HomeFragment.onDestroyView, after which onCreateView binds
   * the cached view again.
   */
  @Override public void unbind(T target) {
    target.mWbCommon = null;
    target.mSwRefresh = null;
  }
}
