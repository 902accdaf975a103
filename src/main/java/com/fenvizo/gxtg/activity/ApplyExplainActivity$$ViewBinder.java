/*
 * Binds the apply-explanation screen. bind finds the web view and the apply button by id and
 * stores both in the activity's fields. Taps on the button are routed through a debounced listener
 * to applyShop, and unbind clears both fields.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.tools.ProgressWebView;

public class ApplyExplainActivity$$ViewBinder<T extends ApplyExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_apply, "field 'wbApply'");
    target.wbApply = finder.castView(view, R.id.wb_apply, "field 'wbApply'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'applyShop'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    // The same looked-up view serves both as the btnApply field and as the click source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.applyShop();
      }
    });
  }

  @Override public void unbind(T target) {
    target.wbApply = null;
    target.btnApply = null;
  }
}
