/*
 * Connects ShopSettingActivity's fields and click handlers to its layout. bind looks up each
 * required view by id from the source and casts it into the matching field on the target. It also
 * attaches DebouncingOnClickListener instances that call settingLogo, settingBg and settingShop.
 * unbind clears the four view fields.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class ShopSettingActivity$$ViewBinder<T extends ShopSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for each lookup. A missing required id makes findRequiredView
   * throw instead of leaving a field null, and the description string names the field or method in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
    view = finder.findRequiredView(source, R.id.img_add_head, "field 'imgAddHead' and method 'settingLogo'");
    target.imgAddHead = finder.castView(view, R.id.img_add_head, "field 'imgAddHead'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.settingLogo();
        }
      });
    view = finder.findRequiredView(source, R.id.img_add_bg, "field 'imgAddBg' and method 'settingBg'");
    target.imgAddBg = finder.castView(view, R.id.img_add_bg, "field 'imgAddBg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.settingBg();
        }
      });
    view = finder.findRequiredView(source, R.id.et_shop_desc, "field 'etShopDesc'");
    target.etShopDesc = finder.castView(view, R.id.et_shop_desc, "field 'etShopDesc'");
    // The confirm button has no field, so it is looked up only to attach the listener that calls
    // settingShop.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'settingShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.settingShop();
        }
      });
  }

  /**
   * Only the four field references are cleared here; the listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.etShopName = null;
    target.imgAddHead = null;
    target.imgAddBg = null;
    target.etShopDesc = null;
  }
}
