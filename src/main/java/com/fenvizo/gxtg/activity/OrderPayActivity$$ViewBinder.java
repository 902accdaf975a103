/*
 * Finds the five payment-screen views by id, casts them into the activity's fields, and wires the
 * submit button so that a click calls the activity's pay method. unbind clears only the five
 * fields; the click listener set in bind stays on the view.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_wx, "field 'imgWx'");
    target.imgWx = finder.castView(view, R.id.img_wx, "field 'imgWx'");
    view = finder.findRequiredView(source, R.id.pay_type_wx, "field 'payTypeWx'");
    target.payTypeWx = finder.castView(view, R.id.pay_type_wx, "field 'payTypeWx'");
    view = finder.findRequiredView(source, R.id.img_zfb, "field 'imgZfb'");
    target.imgZfb = finder.castView(view, R.id.img_zfb, "field 'imgZfb'");
    view = finder.findRequiredView(source, R.id.pay_type_zfb, "field 'payTypeZfb'");
    target.payTypeZfb = finder.castView(view, R.id.pay_type_zfb, "field 'payTypeZfb'");
    // The submit view is bound twice, as a field and as a click target, and its description names
    // both.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'pay'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The debouncing listener forwards a click to pay through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.pay();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgWx = null;
    target.payTypeWx = null;
    target.imgZfb = null;
    target.payTypeZfb = null;
    target.submit = null;
  }
}
