/*
 * Binds MyShopOrderActivity's seven fields (the four tab labels, the hint container, the sliding
 * indicator and the pager) to layout views, and nulls them on unbind.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class MyShopOrderActivity$$ViewBinder<T extends MyShopOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_all, "field 'tvOrderAll'");
    target.tvOrderAll = finder.castView(view, R.id.tv_order_all, "field 'tvOrderAll'");
    view = finder.findRequiredView(source, R.id.tv_wait_over, "field 'tvWaitOver'");
    target.tvWaitOver = finder.castView(view, R.id.tv_wait_over, "field 'tvWaitOver'");
    view = finder.findRequiredView(source, R.id.tv_over_pay, "field 'tvOverPay'");
    target.tvOverPay = finder.castView(view, R.id.tv_over_pay, "field 'tvOverPay'");
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tvOver'");
    target.tvOver = finder.castView(view, R.id.tv_over, "field 'tvOver'");
    view = finder.findRequiredView(source, R.id.ly_hint_container, "field 'lyHintContainer'");
    target.lyHintContainer = finder.castView(view, R.id.ly_hint_container, "field 'lyHintContainer'");
    // vHint is declared as a plain View, so the found view is assigned with no castView step.
    view = finder.findRequiredView(source, R.id.v_hint, "field 'vHint'");
    target.vHint = view;
    // The pager field vOrderPager comes from the id v_msg.
    view = finder.findRequiredView(source, R.id.v_msg, "field 'vOrderPager'");
    target.vOrderPager = finder.castView(view, R.id.v_msg, "field 'vOrderPager'");
  }

  /**
   * Clearing all seven fields stops the activity from holding views after unbinding; a field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvOrderAll = null;
    target.tvWaitOver = null;
    target.tvOverPay = null;
    target.tvOver = null;
    target.lyHintContainer = null;
    target.vHint = null;
    target.vOrderPager = null;
  }
}
