/*
 * Binds UserOpinionActivity's feedback text view and confirm button by id, routes debounced clicks
 * on the button to confirmSend, and clears both fields on unbind.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class UserOpinionActivity$$ViewBinder<T extends UserOpinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_opinion_desc, "field 'tvOpinionDesc'");
    target.tvOpinionDesc = finder.castView(view, R.id.tv_opinion_desc, "field 'tvOpinionDesc'");
    // One lookup serves both the btnConfirm field and the click handler, so a missing btn_confirm
    // fails binding with a message that names both.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirmSend'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmSend();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvOpinionDesc = null;
    target.btnConfirm = null;
  }
}
