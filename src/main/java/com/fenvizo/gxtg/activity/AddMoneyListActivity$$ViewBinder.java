/*
 * Binds the views that AddMoneyListActivity needs by resource id. Each lookup is required, so a
 * missing view fails at bind time and names the field in the error text. Every view except the
 * hint bar is cast to its field's type. unbind clears the same five fields so the activity drops
 * its view references.
 */
package com.fenvizo.gxtg.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class AddMoneyListActivity$$ViewBinder<T extends AddMoneyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay'");
    target.tvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'");
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tvOver'");
    target.tvOver = finder.castView(view, R.id.tv_over, "field 'tvOver'");
    // vHint is a plain View field, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_hint, "field 'vHint'");
    target.vHint = view;
    // The pager field is bound to the v_msg id, not to an id that matches its name.
    view = finder.findRequiredView(source, R.id.v_msg, "field 'vOrderPager'");
    target.vOrderPager = finder.castView(view, R.id.v_msg, "field 'vOrderPager'");
  }

  /**
   * This clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvAll = null;
    target.tvWaitPay = null;
    target.tvOver = null;
    target.vHint = null;
    target.vOrderPager = null;
  }
}
