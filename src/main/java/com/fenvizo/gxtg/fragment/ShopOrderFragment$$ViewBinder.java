/*
 * Finds the list view and the refresh layout in a ShopOrderFragment's view tree by id and assigns
 * them to its fields. unbind clears them again.
 */
package com.fenvizo.gxtg.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.tools.RefreshLayout;

public class ShopOrderFragment$$ViewBinder<T extends ShopOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing and castView throws on a wrong view type; the
   * quoted field name appears in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mLvView'");
    target.mLvView = finder.castView(view, R.id.list, "field 'mLvView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
  }

  /**
   * Sets both fields to null so the fragment drops the old views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mLvView = null;
    target.mSwipeContainer = null;
  }
}
