/*
 * Copies the fragment's list view and refresh container out of the inflated layout into its fields
 * on bind, looking each up by id and casting it, and nulls both fields again on unbind.
 */
package com.fenvizo.gxtg.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.tools.RefreshLayout;

/**
 * 提现列表
 */
public class WithdrawDepositListFragment$$ViewBinder<T extends WithdrawDepositListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // renamed layout id surfaces here rather than as a later null field.
    view = finder.findRequiredView(source, R.id.list, "field 'mLvView'");
    target.mLvView = finder.castView(view, R.id.list, "field 'mLvView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
  }

  @Override public void unbind(T target) {
    target.mLvView = null;
    target.mSwipeContainer = null;
  }
}
