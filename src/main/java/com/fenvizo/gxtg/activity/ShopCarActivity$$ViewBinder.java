/*
 * Looks up ShopCarActivity's five required views by resource id and casts each one into its field.
 * It also attaches a debouncing click listener to the checkout button that calls totalMoney.
 * unbind clears the same five fields. bind has to run before any of these fields are read, and
 * ShopCarActivity calls ButterKnife.bind right after setContentView.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_no_shop_car, "field 'mIvShopCar'");
    target.mIvShopCar = finder.castView(view, R.id.iv_no_shop_car, "field 'mIvShopCar'");
    view = finder.findRequiredView(source, R.id.lv_car_goods, "field 'lvCarGoods'");
    target.lvCarGoods = finder.castView(view, R.id.lv_car_goods, "field 'lvCarGoods'");
    view = finder.findRequiredView(source, R.id.cb_check_all, "field 'cbCheckAll'");
    target.cbCheckAll = finder.castView(view, R.id.cb_check_all, "field 'cbCheckAll'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    // The checkout button is both a field and the click source, so its cast and its listener share
    // one lookup.
    view = finder.findRequiredView(source, R.id.btn_total_money, "field 'btnTotalMoney' and method 'totalMoney'");
    target.btnTotalMoney = finder.castView(view, R.id.btn_total_money, "field 'btnTotalMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.totalMoney();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvShopCar = null;
    target.lvCarGoods = null;
    target.cbCheckAll = null;
    target.tvTotalMoney = null;
    target.btnTotalMoney = null;
  }
}
