/*
 * Binds the password-change screen's old, new and confirm fields by id and makes the confirm
 * button call editPassword, failing if any of these views is missing from the layout.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class EditPasswordActivity$$ViewBinder<T extends com.fenvizo.gxtg.activity.EditPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password1, "field 'etPassword1'");
    target.etPassword1 = finder.castView(view, R.id.et_password1, "field 'etPassword1'");
    view = finder.findRequiredView(source, R.id.et_password2, "field 'etPassword2'");
    target.etPassword2 = finder.castView(view, R.id.et_password2, "field 'etPassword2'");
    view = finder.findRequiredView(source, R.id.btn_confirm_edit, "method 'editPassword'");
    // Debounced, so two taps before the main thread's next pass start only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.editPassword();
      }
    });
  }

  /**
   * Clears the three field references; the button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.etPassword = null;
    target.etPassword1 = null;
    target.etPassword2 = null;
  }
}
