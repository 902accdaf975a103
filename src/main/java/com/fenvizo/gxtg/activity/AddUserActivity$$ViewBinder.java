/*
 * Binds the user code input and the result list of AddUserActivity, failing at bind time if either
 * view is missing. unbind sets both fields back to null.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class AddUserActivity$$ViewBinder<T extends AddUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_code, "field 'etUserCode'");
    target.etUserCode = finder.castView(view, R.id.et_user_code, "field 'etUserCode'");
    view = finder.findRequiredView(source, R.id.ly_user, "field 'lyUser'");
    target.lyUser = finder.castView(view, R.id.ly_user, "field 'lyUser'");
  }

  @Override public void unbind(T target) {
    target.etUserCode = null;
    target.lyUser = null;
  }
}
