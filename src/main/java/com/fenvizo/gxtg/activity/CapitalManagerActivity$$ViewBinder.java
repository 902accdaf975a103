/*
 * Wires the views of a CapitalManagerActivity to its fields and click handlers. bind looks up each
 * required view by resource id in the source, casts it into the matching target field, and
 * attaches click listeners to the two history buttons; unbind sets every field bound here back to
 * null. bind has to run before the activity touches any of these fields. The quoted description
 * strings only label the field or method when the Finder reports a lookup failure.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class CapitalManagerActivity$$ViewBinder<T extends CapitalManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required lookup, so every id used here must exist in the layout the
    // activity sets before binding.
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.rb_add_money, "field 'rbAddMoney'");
    target.rbAddMoney = finder.castView(view, R.id.rb_add_money, "field 'rbAddMoney'");
    view = finder.findRequiredView(source, R.id.rb_get_money, "field 'rbGetMoney'");
    target.rbGetMoney = finder.castView(view, R.id.rb_get_money, "field 'rbGetMoney'");
    // The resource id and the field name differ: the field rgMoneyType is bound to rg_agency1asda,
    // and both names must be kept in step when either one changes.
    view = finder.findRequiredView(source, R.id.rg_agency1asda, "field 'rgMoneyType'");
    target.rgMoneyType = finder.castView(view, R.id.rg_agency1asda, "field 'rgMoneyType'");
    view = finder.findRequiredView(source, R.id.btn_weixin, "field 'btnWeixin'");
    target.btnWeixin = finder.castView(view, R.id.btn_weixin, "field 'btnWeixin'");
    view = finder.findRequiredView(source, R.id.btn_alipay, "field 'btnAlipay'");
    target.btnAlipay = finder.castView(view, R.id.btn_alipay, "field 'btnAlipay'");
    // One lookup serves both the field and the click handler, so its label names both. The
    // listener sends the click to addMoney, which opens the top-up record list.
    view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'addMoney'");
    target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not open
    // the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_add_money_container, "field 'lyAddMoneyContainer'");
    target.lyAddMoneyContainer = finder.castView(view, R.id.ly_add_money_container, "field 'lyAddMoneyContainer'");
    view = finder.findRequiredView(source, R.id.btn_get_money, "field 'btnGetMoney'");
    target.btnGetMoney = finder.castView(view, R.id.btn_get_money, "field 'btnGetMoney'");
    view = finder.findRequiredView(source, R.id.btn_get_money_history, "field 'btnGetMoneyHistory' and method 'getMoney'");
    target.btnGetMoneyHistory = finder.castView(view, R.id.btn_get_money_history, "field 'btnGetMoneyHistory'");
    // getMoney receives the clicked view p0, while addMoney above takes no argument; each call
    // matches the signature of the activity's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getMoney(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_get_money_container, "field 'lyGetMoneyContainer'");
    target.lyGetMoneyContainer = finder.castView(view, R.id.ly_get_money_container, "field 'lyGetMoneyContainer'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
  }

  /**
   * unbind clears only the fields. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvBalance = null;
    target.rbAddMoney = null;
    target.rbGetMoney = null;
    target.rgMoneyType = null;
    target.btnWeixin = null;
    target.btnAlipay = null;
    target.btnHistory = null;
    target.lyAddMoneyContainer = null;
    target.btnGetMoney = null;
    target.btnGetMoneyHistory = null;
    target.lyGetMoneyContainer = null;
    target.etMoney = null;
  }
}
