/*
 * Binds the registration screen's views into RegisterActivity fields and routes three clicks to
 * its methods; unbind clears those fields again. bind looks up each id in source and casts it to
 * the field's type. For the send-code, register and scan views it also installs a click listener
 * that calls back into the target.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'sendCode'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    // DebouncingOnClickListener drops clicks that repeat too quickly, so a double tap does not
    // request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_parent_code, "field 'etParentCode'");
    target.etParentCode = finder.castView(view, R.id.et_parent_code, "field 'etParentCode'");
    view = finder.findRequiredView(source, R.id.rb_eye, "field 'rbEye'");
    target.rbEye = finder.castView(view, R.id.rb_eye, "field 'rbEye'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'registerUser'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.registerUser();
      }
    });
    // The scan image gets only a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.img_erweima, "method 'getParentCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getParentCode();
      }
    });
  }

  /**
   * Only fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.etUserPhone = null;
    target.etCode = null;
    target.btnSendCode = null;
    target.etPassword = null;
    target.etParentCode = null;
    target.rbEye = null;
    target.btnRegister = null;
  }
}
