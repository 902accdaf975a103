/*
 * Binds MsgListActivity's empty-state image, list view and refresh container by resource id, and
 * clears those three references in unbind. A missing view or a view of the wrong type fails bind
 * with the quoted field name.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class MsgListActivity$$ViewBinder<T extends com.fenvizo.gxtg.activity.MsgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_comment_refresh_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_comment_refresh_no_data, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.list, "field 'mLvView'");
    target.mLvView = finder.castView(view, R.id.list, "field 'mLvView'");
    // The swipe_container view is cast to RefreshLayout, the field's type, so the layout must
    // declare that class or a subclass.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
  }

  @Override public void unbind(T target) {
    target.ivNoData = null;
    target.mLvView = null;
    target.mSwipeContainer = null;
  }
}
