/*
 * Binds the empty-state image and the list of a CollectListActivity from required views by id into
 * its fields, and unbind sets both fields to null; bind must run before the activity uses them.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class CollectListActivity$$ViewBinder<T extends CollectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_comment_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_comment_no_data, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.ly_commont, "field 'lyCommont'");
    target.lyCommont = finder.castView(view, R.id.ly_commont, "field 'lyCommont'");
  }

  @Override public void unbind(T target) {
    target.ivNoData = null;
    target.lyCommont = null;
  }
}
