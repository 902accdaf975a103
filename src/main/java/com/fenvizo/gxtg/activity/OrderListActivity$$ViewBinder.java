/*
 * Looks up each required view of the order list screen by id and stores it, cast to the field's
 * type, into the matching field of the activity. The description strings name the field and appear
 * in the error if a view is absent. unbind sets the same eight fields back to null, so the
 * activity must not touch them afterwards.
 */
package com.fenvizo.gxtg.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_all, "field 'tvOrderAll'");
    target.tvOrderAll = finder.castView(view, R.id.tv_order_all, "field 'tvOrderAll'");
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay'");
    target.tvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'");
    view = finder.findRequiredView(source, R.id.tv_wait_send_goods, "field 'tvWaitSendGoods'");
    target.tvWaitSendGoods = finder.castView(view, R.id.tv_wait_send_goods, "field 'tvWaitSendGoods'");
    view = finder.findRequiredView(source, R.id.tv_coll_goods, "field 'tvCollGoods'");
    target.tvCollGoods = finder.castView(view, R.id.tv_coll_goods, "field 'tvCollGoods'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tvOver'");
    target.tvOver = finder.castView(view, R.id.tv_over, "field 'tvOver'");
    // vHint is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_hint, "field 'vHint'");
    target.vHint = view;
    // The pager is looked up under the id v_msg, and that view must be a ViewPager for the cast to
    // succeed.
    view = finder.findRequiredView(source, R.id.v_msg, "field 'vOrderPager'");
    target.vOrderPager = finder.castView(view, R.id.v_msg, "field 'vOrderPager'");
  }

  @Override public void unbind(T target) {
    target.tvOrderAll = null;
    target.tvWaitPay = null;
    target.tvWaitSendGoods = null;
    target.tvCollGoods = null;
    target.tvClose = null;
    target.tvOver = null;
    target.vHint = null;
    target.vOrderPager = null;
  }
}
