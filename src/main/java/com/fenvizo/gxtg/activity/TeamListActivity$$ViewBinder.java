/*
 * Binds TeamListActivity's three level radio buttons and their radio group. bind looks up each
 * required id and casts it into the matching field without attaching listeners, and unbind nulls
 * all four fields.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class TeamListActivity$$ViewBinder<T extends TeamListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw, so the layout must contain all four views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_one_level, "field 'rbOneLevel'");
    target.rbOneLevel = finder.castView(view, R.id.rb_one_level, "field 'rbOneLevel'");
    view = finder.findRequiredView(source, R.id.rb_two_level, "field 'rbTwoLevel'");
    target.rbTwoLevel = finder.castView(view, R.id.rb_two_level, "field 'rbTwoLevel'");
    view = finder.findRequiredView(source, R.id.rb_three_level, "field 'rbThreeLevel'");
    target.rbThreeLevel = finder.castView(view, R.id.rb_three_level, "field 'rbThreeLevel'");
    view = finder.findRequiredView(source, R.id.rg_agency, "field 'rgAgency'");
    target.rgAgency = finder.castView(view, R.id.rg_agency, "field 'rgAgency'");
  }

  @Override public void unbind(T target) {
    target.rbOneLevel = null;
    target.rbTwoLevel = null;
    target.rbThreeLevel = null;
    target.rgAgency = null;
  }
}
