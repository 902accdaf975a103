/*
 * Generated ButterKnife binder: bind fills UserMsgFragment's list field from the inflated view,
 * and unbind clears that field again.
 */
package com.fenvizo.gxtg.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class UserMsgFragment$$ViewBinder<T extends UserMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.lv_common, "field 'mLvMsg'");
    target.mLvMsg = finder.castView(view, R.id.lv_common, "field 'mLvMsg'");
  }

  @Override public void unbind(T target) {
    target.mLvMsg = null;
  }
}
