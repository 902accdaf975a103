/*
 * Binds BonusDetailActivity's package-visible view fields by id through ButterKnife's ViewBinder,
 * and clears them on unbind. If an id is missing from the source, findRequiredView fails, and the
 * field name given here is used in the error message.
 */
package com.fenvizo.gxtg.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class BonusDetailActivity$$ViewBinder<T extends BonusDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bonus_all, "field 'tvBonusAll'");
    target.tvBonusAll = finder.castView(view, R.id.tv_bonus_all, "field 'tvBonusAll'");
    view = finder.findRequiredView(source, R.id.tv_wait_check, "field 'tvWaitCheck'");
    target.tvWaitCheck = finder.castView(view, R.id.tv_wait_check, "field 'tvWaitCheck'");
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay'");
    target.tvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_disabled, "field 'tvDisabled'");
    target.tvDisabled = finder.castView(view, R.id.tv_disabled, "field 'tvDisabled'");
    view = finder.findRequiredView(source, R.id.ly_hint_container, "field 'lyHintContainer'");
    target.lyHintContainer = finder.castView(view, R.id.ly_hint_container, "field 'lyHintContainer'");
    // vHint is kept as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.v_hint, "field 'vHint'");
    target.vHint = view;
    // The id v_msg fills the ViewPager field mVPagerBonus.
    view = finder.findRequiredView(source, R.id.v_msg, "field 'mVPagerBonus'");
    target.mVPagerBonus = finder.castView(view, R.id.v_msg, "field 'mVPagerBonus'");
  }

  /**
   * Sets every field filled in bind back to null, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.tvBonusAll = null;
    target.tvWaitCheck = null;
    target.tvWaitPay = null;
    target.tvPay = null;
    target.tvDisabled = null;
    target.lyHintContainer = null;
    target.vHint = null;
    target.mVPagerBonus = null;
  }
}
