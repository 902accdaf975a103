/*
 * Binds MergeOrderActivity's twelve view fields to views of the inflated layout by id and clears
 * them again in unbind. The fields are eight text views, the order-item list, two buttons and the
 * button container. No click handlers are attached here; the activity sets its own listener on
 * btnOperation. Each lookup uses findRequiredView, so a layout missing any of these ids fails at
 * bind time, with the quoted field name in the error.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class MergeOrderActivity$$ViewBinder<T extends MergeOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for every lookup, since each result is cast and stored into
    // its field right away.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tv_freight, "field 'tvFreight'");
    view = finder.findRequiredView(source, R.id.tv_collect_name, "field 'tvCollectName'");
    target.tvCollectName = finder.castView(view, R.id.tv_collect_name, "field 'tvCollectName'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_freight1, "field 'tvFreight1'");
    target.tvFreight1 = finder.castView(view, R.id.tv_freight1, "field 'tvFreight1'");
    // Field names need not match ids: tvPrice is bound to tv_goods_price and tvTotal to
    // tv_cost_total.
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_cost_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_cost_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.ly_commont, "field 'lyCommont'");
    target.lyCommont = finder.castView(view, R.id.ly_commont, "field 'lyCommont'");
    view = finder.findRequiredView(source, R.id.btn_operation1, "field 'btnOperation1'");
    target.btnOperation1 = finder.castView(view, R.id.btn_operation1, "field 'btnOperation1'");
    view = finder.findRequiredView(source, R.id.btn_operation, "field 'btnOperation'");
    target.btnOperation = finder.castView(view, R.id.btn_operation, "field 'btnOperation'");
    view = finder.findRequiredView(source, R.id.ly_operation_container, "field 'lyOperationContainer'");
    target.lyOperationContainer = finder.castView(view, R.id.ly_operation_container, "field 'lyOperationContainer'");
  }

  /**
   * Releases the same twelve references, so after unbinding the activity no longer holds any of
   * these views.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvMoney = null;
    target.tvFreight = null;
    target.tvCollectName = null;
    target.tvAddr = null;
    target.tvFreight1 = null;
    target.tvPrice = null;
    target.tvTotal = null;
    target.lyCommont = null;
    target.btnOperation1 = null;
    target.btnOperation = null;
    target.lyOperationContainer = null;
  }
}
