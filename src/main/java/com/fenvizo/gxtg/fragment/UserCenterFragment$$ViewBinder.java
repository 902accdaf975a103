/*
 * Generated ButterKnife binder that, given the fragment and its root view, looks up each required
 * view by id, casts it into the matching field of the fragment, and attaches click listeners that
 * call the fragment's handler methods. bind runs each time the fragment binds its root view, and
 * unbind clears the fields afterwards; the fragment can only use those fields between the two
 * calls.
 */
package com.fenvizo.gxtg.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

/**
 * The type bound T lets ButterKnife reuse this binder for the fragment or any subclass of it,
 * since every access goes through target.
 */
public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind; finder searches inside it by id, so every
   * id below must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error rather than returning null when the id is absent; the
    // quoted string names the field in that error message.
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'mImgHead'");
    // castView converts the found view to the field's declared type, so a layout view of an
    // incompatible class fails here instead of later.
    target.mImgHead = finder.castView(view, R.id.img_user_head, "field 'mImgHead'");
    view = finder.findRequiredView(source, R.id.btn_wait_pay, "field 'mBtnWaitPay'");
    target.mBtnWaitPay = finder.castView(view, R.id.btn_wait_pay, "field 'mBtnWaitPay'");
    view = finder.findRequiredView(source, R.id.btn_wait_send, "field 'mBtnWaitSend'");
    target.mBtnWaitSend = finder.castView(view, R.id.btn_wait_send, "field 'mBtnWaitSend'");
    view = finder.findRequiredView(source, R.id.btn_wait_collect_goods, "field 'mBtnWaitCollectGoods'");
    target.mBtnWaitCollectGoods = finder.castView(view, R.id.btn_wait_collect_goods, "field 'mBtnWaitCollectGoods'");
    view = finder.findRequiredView(source, R.id.btn_over, "field 'mBtnOver'");
    target.mBtnOver = finder.castView(view, R.id.btn_over, "field 'mBtnOver'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_balance1, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance1, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.rl_car_list, "field 'mRlCarList'");
    target.mRlCarList = finder.castView(view, R.id.rl_car_list, "field 'mRlCarList'");
    view = finder.findRequiredView(source, R.id.rl_msg_list, "field 'mRlMsgList'");
    target.mRlMsgList = finder.castView(view, R.id.rl_msg_list, "field 'mRlMsgList'");
    view = finder.findRequiredView(source, R.id.llyt_user_background, "field 'mLyUserBg'");
    target.mLyUserBg = finder.castView(view, R.id.llyt_user_background, "field 'mLyUserBg'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.btn_add_money, "field 'mBtnAddMoney'");
    target.mBtnAddMoney = finder.castView(view, R.id.btn_add_money, "field 'mBtnAddMoney'");
    view = finder.findRequiredView(source, R.id.btn_get_money, "field 'mBtnGetMoney'");
    target.mBtnGetMoney = finder.castView(view, R.id.btn_get_money, "field 'mBtnGetMoney'");
    // Both rl_order_list and the all-orders text route to orderList, so a tap on either opens the
    // same screen.
    view = finder.findRequiredView(source, R.id.rl_order_list, "method 'orderList'");
    // DebouncingOnClickListener drops a repeat tap that arrives before it re-arms, so a rapid
    // double tap normally reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.orderList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_order, "method 'orderList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.orderList();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scholl, "method 'openScholl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openScholl();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_team, "method 'openMyteam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openMyteam();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collect_list, "method 'openCollectList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openCollectList();
      }
    });
    // The header container's listener calls login, which acts only for a guest user.
    view = finder.findRequiredView(source, R.id.rl_head_container, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_addr_list, "method 'openAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.img_sys_setting, "method 'onSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSetting();
      }
    });
  }

  /**
   * Only the thirteen fields are cleared and the listeners stay attached to the views; because the
   * fragment keeps its root view, the next bind replaces each listener with a fresh one that
   * points at the same target.
   */
  @Override public void unbind(T target) {
    target.mImgHead = null;
    target.mBtnWaitPay = null;
    target.mBtnWaitSend = null;
    target.mBtnWaitCollectGoods = null;
    target.mBtnOver = null;
    target.mTvUserName = null;
    target.mTvBalance = null;
    target.mRlCarList = null;
    target.mRlMsgList = null;
    target.mLyUserBg = null;
    target.mTvLevel = null;
    target.mBtnAddMoney = null;
    target.mBtnGetMoney = null;
  }
}
