/*
 * Finds the list view and the refresh layout in a MyShopFragment's view tree by id and assigns
 * them to its fields. unbind clears those fields again.
 */
package com.fenvizo.gxtg.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.tools.RefreshLayout;

public class MyShopFragment$$ViewBinder<T extends MyShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent and castView throws when the view has the wrong
   * type; the quoted field name goes into the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mLvView'");
    target.mLvView = finder.castView(view, R.id.list, "field 'mLvView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
  }

  /**
   * Sets both fields to null so the fragment no longer holds the old views; they stay null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.mLvView = null;
    target.mSwipeContainer = null;
  }
}
