/*
 * Fills WithdrawDepositListActivity's five tab labels, its sliding indicator view and its
 * ViewPager from the layout by id, and nulls them all again on unbind. No click handlers are
 * attached here, because the activity registers its own.
 */
package com.fenvizo.gxtg.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class WithdrawDepositListActivity$$ViewBinder<T extends WithdrawDepositListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'tvApply'");
    target.tvApply = finder.castView(view, R.id.tv_apply, "field 'tvApply'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGetMoney'");
    target.tvGetMoney = finder.castView(view, R.id.tv_get, "field 'tvGetMoney'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // vHint is a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.v_hint, "field 'vHint'");
    target.vHint = view;
    // The pager has the id v_msg while the field is named vOrderPager; the quoted name appears
    // only in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.v_msg, "field 'vOrderPager'");
    target.vOrderPager = finder.castView(view, R.id.v_msg, "field 'vOrderPager'");
  }

  @Override public void unbind(T target) {
    target.tvAll = null;
    target.tvApply = null;
    target.tvCheck = null;
    target.tvGetMoney = null;
    target.tvBack = null;
    target.vHint = null;
    target.vOrderPager = null;
  }
}
