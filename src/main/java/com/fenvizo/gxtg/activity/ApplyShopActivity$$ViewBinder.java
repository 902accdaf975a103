/*
 * Binds the application form. bind stores etName, etPhone and etWeixinNo from their ids and sends
 * debounced submit taps to submitApply, and unbind nulls those three fields. The submit button is
 * never stored, so only its listener refers to it.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class ApplyShopActivity$$ViewBinder<T extends ApplyShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_weixin_no, "field 'etWeixinNo'");
    target.etWeixinNo = finder.castView(view, R.id.et_weixin_no, "field 'etWeixinNo'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitApply();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etName = null;
    target.etPhone = null;
    target.etWeixinNo = null;
  }
}
