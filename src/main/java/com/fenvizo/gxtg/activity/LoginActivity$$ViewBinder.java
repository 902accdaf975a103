/*
 * Connects LoginActivity's six view fields to the views of the inflated layout and wires three of
 * them to click handlers. bind looks up each view by id, casts it to the field's type and assigns
 * it. unbind clears the same fields so the activity stops referencing the views. bind must run
 * before the activity touches any of these fields.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class LoginActivity$$ViewBinder<T extends com.fenvizo.gxtg.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails with the quoted field description if source
   * has no view with that id. The local view is reused for every lookup, so each click listener is
   * attached before view is overwritten by the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.et_user_name, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.rb_eye, "field 'mCbEye'");
    target.mCbEye = finder.castView(view, R.id.rb_eye, "field 'mCbEye'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // which helps keep a quick double tap from sending the login request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'register'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_pw, "field 'tvFindPw' and method 'findPassword'");
    target.tvFindPw = finder.castView(view, R.id.tv_find_pw, "field 'tvFindPw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.findPassword();
      }
    });
  }

  /**
   * Nulls exactly the six fields assigned in bind. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mEtUserName = null;
    target.mEtPassword = null;
    target.mCbEye = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvFindPw = null;
  }
}
