/*
 * Connects each annotated field of a GoodsDetailActivity to its view from the layout, and clears
 * those fields again when unbound. bind looks up each resource id in source through the
 * ButterKnife Finder, casts the view to the field's type and stores it on target. Three of those
 * views also get debounced click listeners: two call selectSkus and one calls getCommentList.
 * unbind sets the same 25 fields back to null.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class GoodsDetailActivity$$ViewBinder<T extends com.fenvizo.gxtg.activity.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each findRequiredView result must be cast and
    // stored before the next id replaces it.
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted description names
    // the field in the error. castView uses its description when the view's class does not match
    // the field's type.
    view = finder.findRequiredView(source, R.id.img_goods, "field 'imgGoods'");
    target.imgGoods = finder.castView(view, R.id.img_goods, "field 'imgGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.ly_container1, "field 'lyContainer1'");
    target.lyContainer1 = finder.castView(view, R.id.ly_container1, "field 'lyContainer1'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_inventory_num, "field 'tvInventoryNum'");
    target.tvInventoryNum = finder.castView(view, R.id.tv_inventory_num, "field 'tvInventoryNum'");
    view = finder.findRequiredView(source, R.id.tv_give_num, "field 'tvGiveNum'");
    target.tvGiveNum = finder.castView(view, R.id.tv_give_num, "field 'tvGiveNum'");
    view = finder.findRequiredView(source, R.id.rl_container2, "field 'rlContainer2'");
    target.rlContainer2 = finder.castView(view, R.id.rl_container2, "field 'rlContainer2'");
    // The description names both the field and selectSkus because this view receives the click
    // binding below as well as the field.
    view = finder.findRequiredView(source, R.id.rl_container3, "field 'rlContainer3' and method 'selectSkus'");
    target.rlContainer3 = finder.castView(view, R.id.rl_container3, "field 'rlContainer3'");
    // The ButterKnife debouncing listener ignores a second click that arrives before its re-enable
    // has run on the main thread, so one quick double tap cannot call selectSkus twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSkus();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_goods_detail, "field 'rbGoodsDetail'");
    target.rbGoodsDetail = finder.castView(view, R.id.rb_goods_detail, "field 'rbGoodsDetail'");
    view = finder.findRequiredView(source, R.id.rb_comment, "field 'rbComment'");
    target.rbComment = finder.castView(view, R.id.rb_comment, "field 'rbComment'");
    view = finder.findRequiredView(source, R.id.ly_bottom_container, "field 'lyBottomContainer'");
    target.lyBottomContainer = finder.castView(view, R.id.ly_bottom_container, "field 'lyBottomContainer'");
    view = finder.findRequiredView(source, R.id.rg_operation, "field 'mRgOperation'");
    target.mRgOperation = finder.castView(view, R.id.rg_operation, "field 'mRgOperation'");
    // A second view routed to selectSkus. rl_container3 and this container therefore toggle the
    // same spec panel.
    view = finder.findRequiredView(source, R.id.ly_parameter_container, "field 'lyParameterContainer' and method 'selectSkus'");
    target.lyParameterContainer = finder.castView(view, R.id.ly_parameter_container, "field 'lyParameterContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSkus();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_parameter_container1, "field 'lyParameterContainer1'");
    target.lyParameterContainer1 = finder.castView(view, R.id.ly_parameter_container1, "field 'lyParameterContainer1'");
    view = finder.findRequiredView(source, R.id.web_content, "field 'mWebContent'");
    target.mWebContent = finder.castView(view, R.id.web_content, "field 'mWebContent'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'mLvComment'");
    target.mLvComment = finder.castView(view, R.id.lv_comment, "field 'mLvComment'");
    view = finder.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar'");
    target.btnAddCar = finder.castView(view, R.id.btn_add_car, "field 'btnAddCar'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.btn_collect, "field 'mBtnIsCollect'");
    target.mBtnIsCollect = finder.castView(view, R.id.btn_collect, "field 'mBtnIsCollect'");
    view = finder.findRequiredView(source, R.id.btn_more_comment, "field 'mBtnMoreComment' and method 'getCommentList'");
    target.mBtnMoreComment = finder.castView(view, R.id.btn_more_comment, "field 'mBtnMoreComment'");
    // Tapping the more-comments button calls getCommentList, which only acts once reviews have
    // been loaded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCommentList();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_lv_container, "field 'mLyCommentContainer'");
    target.mLyCommentContainer = finder.castView(view, R.id.ly_lv_container, "field 'mLyCommentContainer'");
    view = finder.findRequiredView(source, R.id.btn_open_car, "field 'mBtnCar'");
    target.mBtnCar = finder.castView(view, R.id.btn_open_car, "field 'mBtnCar'");
    // The view with id btn_get_give is held in mBtnShare. The activity gives it its own click
    // listener for sharing or for the distributor page.
    view = finder.findRequiredView(source, R.id.btn_get_give, "field 'mBtnShare'");
    target.mBtnShare = finder.castView(view, R.id.btn_get_give, "field 'mBtnShare'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.tv_goods_sale, "field 'mTvGoodsSale'");
    target.mTvGoodsSale = finder.castView(view, R.id.tv_goods_sale, "field 'mTvGoodsSale'");
  }

  /**
   * Clears every field that bind set, including the three that carry click listeners. Those
   * listeners stay on their views and still capture target.
   */
  @Override
  public void unbind(T target) {
    target.imgGoods = null;
    target.tvGoodsName = null;
    target.lyContainer1 = null;
    target.tvGoodsPrice = null;
    target.tvInventoryNum = null;
    target.tvGiveNum = null;
    target.rlContainer2 = null;
    target.rlContainer3 = null;
    target.rbGoodsDetail = null;
    target.rbComment = null;
    target.lyBottomContainer = null;
    target.mRgOperation = null;
    target.lyParameterContainer = null;
    target.lyParameterContainer1 = null;
    target.mWebContent = null;
    target.mLvComment = null;
    target.btnAddCar = null;
    target.btnBuy = null;
    target.mBtnIsCollect = null;
    target.mBtnMoreComment = null;
    target.mLyCommentContainer = null;
    target.mBtnCar = null;
    target.mBtnShare = null;
    target.mImgBack = null;
    target.mTvGoodsSale = null;
  }
}
