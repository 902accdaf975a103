/*
 * Binds the web screen's ProgressWebView by id into wbCommon, failing when the layout lacks it;
 * unbind clears the field again.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.tools.ProgressWebView;

public class CommonWebActivity$$ViewBinder<T extends com.fenvizo.gxtg.activity.CommonWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_common, "field 'wbCommon'");
    target.wbCommon = finder.castView(view, R.id.wb_common, "field 'wbCommon'");
  }

  @Override public void unbind(T target) {
    target.wbCommon = null;
  }
}
