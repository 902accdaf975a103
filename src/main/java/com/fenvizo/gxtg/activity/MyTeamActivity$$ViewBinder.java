/*
 * Connects each view field of MyTeamActivity to its widget. bind looks up each layout id in source
 * through the finder and casts the view to the field's type, and unbind clears the same fields
 * afterwards. Both methods cover the same fields in the same order, so a view field added to the
 * activity needs one matching line in each. The string passed with each lookup names the field and
 * is used in the error message when a view is missing or has the wrong type.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

/**
 * T extends MyTeamActivity, so bind and unbind accept the activity or any subclass and write its
 * fields directly; those fields therefore cannot be private.
 */
public class MyTeamActivity$$ViewBinder<T extends MyTeamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched; with ButterKnife.bind(this) the activity is both target
   * and source. view is reused as a scratch holder for each lookup before the cast assigns it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so every field set
    // here is non-null once bind returns; castView converts to the field's declared type,
    // ImageView for this one.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tv_add_time, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.tv_bonus_num, "field 'tvBonusNum'");
    target.tvBonusNum = finder.castView(view, R.id.tv_bonus_num, "field 'tvBonusNum'");
    view = finder.findRequiredView(source, R.id.ly_bonus, "field 'lyBonus'");
    target.lyBonus = finder.castView(view, R.id.ly_bonus, "field 'lyBonus'");
    view = finder.findRequiredView(source, R.id.ly_team, "field 'lyTeam'");
    target.lyTeam = finder.castView(view, R.id.ly_team, "field 'lyTeam'");
    view = finder.findRequiredView(source, R.id.ly_order, "field 'lyOrder'");
    target.lyOrder = finder.castView(view, R.id.ly_order, "field 'lyOrder'");
    view = finder.findRequiredView(source, R.id.ly_bonus_list, "field 'lyBonusList'");
    target.lyBonusList = finder.castView(view, R.id.ly_bonus_list, "field 'lyBonusList'");
    view = finder.findRequiredView(source, R.id.ly_erweima, "field 'lyErweima'");
    target.lyErweima = finder.castView(view, R.id.ly_erweima, "field 'lyErweima'");
    view = finder.findRequiredView(source, R.id.ly_setting, "field 'lySetting'");
    target.lySetting = finder.castView(view, R.id.ly_setting, "field 'lySetting'");
    view = finder.findRequiredView(source, R.id.btn_bonus, "field 'btnBonus'");
    target.btnBonus = finder.castView(view, R.id.btn_bonus, "field 'btnBonus'");
    view = finder.findRequiredView(source, R.id.btn_team, "field 'btnTeam'");
    target.btnTeam = finder.castView(view, R.id.btn_team, "field 'btnTeam'");
    view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder'");
    target.btnOrder = finder.castView(view, R.id.btn_order, "field 'btnOrder'");
    view = finder.findRequiredView(source, R.id.btn_bonus_list, "field 'btnBonusList'");
    target.btnBonusList = finder.castView(view, R.id.btn_bonus_list, "field 'btnBonusList'");
    view = finder.findRequiredView(source, R.id.btn_erweima, "field 'btnErweima'");
    target.btnErweima = finder.castView(view, R.id.btn_erweima, "field 'btnErweima'");
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    // From here on the field names do not follow the id names (tv_bonus binds to mTvBouns), so
    // trace these views by id rather than by field name.
    view = finder.findRequiredView(source, R.id.tv_bonus, "field 'mTvBouns'");
    target.mTvBouns = finder.castView(view, R.id.tv_bonus, "field 'mTvBouns'");
    view = finder.findRequiredView(source, R.id.tv_team, "field 'mTvTeam'");
    target.mTvTeam = finder.castView(view, R.id.tv_team, "field 'mTvTeam'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder'");
    target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    view = finder.findRequiredView(source, R.id.btn_get_money, "field 'mBtnGetMoney'");
    target.mBtnGetMoney = finder.castView(view, R.id.btn_get_money, "field 'mBtnGetMoney'");
    view = finder.findRequiredView(source, R.id.img_bonus_list, "field 'mImgBonusList'");
    target.mImgBonusList = finder.castView(view, R.id.img_bonus_list, "field 'mImgBonusList'");
  }

  /**
   * Nulls the same twenty-two fields that bind set, dropping the activity's references to its
   * views; after this runs, any method call on those fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvAddTime = null;
    target.tvBonusNum = null;
    target.lyBonus = null;
    target.lyTeam = null;
    target.lyOrder = null;
    target.lyBonusList = null;
    target.lyErweima = null;
    target.lySetting = null;
    target.btnBonus = null;
    target.btnTeam = null;
    target.btnOrder = null;
    target.btnBonusList = null;
    target.btnErweima = null;
    target.btnSetting = null;
    target.mTvBouns = null;
    target.mTvTeam = null;
    target.mTvOrder = null;
    target.mBtnGetMoney = null;
    target.mImgBonusList = null;
  }
}
