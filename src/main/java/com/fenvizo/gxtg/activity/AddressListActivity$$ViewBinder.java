/*
 * Binds the empty-state hint container and the address list of AddressListActivity by id, failing
 * at bind time if either is missing. unbind clears both fields.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_hint_container, "field 'lyHintContainer'");
    target.lyHintContainer = finder.castView(view, R.id.ly_hint_container, "field 'lyHintContainer'");
    view = finder.findRequiredView(source, R.id.lv_addr, "field 'lvAddr'");
    target.lvAddr = finder.castView(view, R.id.lv_addr, "field 'lvAddr'");
  }

  /**
   * Sets both view fields back to null.
   */
  @Override public void unbind(T target) {
    target.lyHintContainer = null;
    target.lvAddr = null;
  }
}
