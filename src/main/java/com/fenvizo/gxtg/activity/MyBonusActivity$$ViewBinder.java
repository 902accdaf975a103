/*
 * Copies nine views from the layout into MyBonusActivity's fields and clears them again. bind must
 * run after the content view is set, and unbind releases the same nine references.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class MyBonusActivity$$ViewBinder<T extends MyBonusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView looks the id up in source, and castView converts
   * the result to the field's declared type. The quoted field name only labels the error raised
   * when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bonus, "field 'tvBonus'");
    target.tvBonus = finder.castView(view, R.id.tv_bonus, "field 'tvBonus'");
    view = finder.findRequiredView(source, R.id.btn_bonus_list, "field 'btnBonusList'");
    target.btnBonusList = finder.castView(view, R.id.btn_bonus_list, "field 'btnBonusList'");
    view = finder.findRequiredView(source, R.id.tv_already_get_bonus, "field 'tvAlreadyGetBonus'");
    target.tvAlreadyGetBonus = finder.castView(view, R.id.tv_already_get_bonus, "field 'tvAlreadyGetBonus'");
    view = finder.findRequiredView(source, R.id.tv_all_bonus, "field 'tvAllBonus'");
    target.tvAllBonus = finder.castView(view, R.id.tv_all_bonus, "field 'tvAllBonus'");
    view = finder.findRequiredView(source, R.id.tv_apply_bonus, "field 'tvApplyBonus'");
    target.tvApplyBonus = finder.castView(view, R.id.tv_apply_bonus, "field 'tvApplyBonus'");
    view = finder.findRequiredView(source, R.id.tv_wait_pay_bonus, "field 'tvWaitPayBonus'");
    target.tvWaitPayBonus = finder.castView(view, R.id.tv_wait_pay_bonus, "field 'tvWaitPayBonus'");
    view = finder.findRequiredView(source, R.id.tv_wait_count_bonus, "field 'tvWaitCountBonus'");
    target.tvWaitCountBonus = finder.castView(view, R.id.tv_wait_count_bonus, "field 'tvWaitCountBonus'");
    view = finder.findRequiredView(source, R.id.tv_bonus_desc, "field 'tvBonusDesc'");
    target.tvBonusDesc = finder.castView(view, R.id.tv_bonus_desc, "field 'tvBonusDesc'");
    // The id tv_desc1 feeds the field tvDesc, so the names differ here.
    view = finder.findRequiredView(source, R.id.tv_desc1, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc1, "field 'tvDesc'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvBonus = null;
    target.btnBonusList = null;
    target.tvAlreadyGetBonus = null;
    target.tvAllBonus = null;
    target.tvApplyBonus = null;
    target.tvWaitPayBonus = null;
    target.tvWaitCountBonus = null;
    target.tvBonusDesc = null;
    target.tvDesc = null;
  }
}
