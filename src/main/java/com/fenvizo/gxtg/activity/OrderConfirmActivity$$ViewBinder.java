/*
 * Binds OrderConfirmActivity's annotated view fields and two click handlers for Butter Knife. bind
 * resolves each id from source through the finder, casts the view to the field's type and stores
 * it on the target. Two of the lookups also get debounced click listeners that call back into the
 * activity. Every lookup is required, so the layout set on the target must contain all these ids
 * before bind runs, and unbind clears the same fields afterwards.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup and each assignment replaces it, so a listener
    // must be attached right after its own lookup, before the next findRequiredView overwrites it.
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source.
    // castView does the same when the view cannot be assigned to the field's type. The quoted
    // string only feeds those messages.
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, R.id.tv_contact, "field 'tvContactName'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.rl_pay_type, "field 'rlPayType'");
    target.rlPayType = finder.castView(view, R.id.rl_pay_type, "field 'rlPayType'");
    view = finder.findRequiredView(source, R.id.rl_deliver_type, "field 'rlDeliverType'");
    target.rlDeliverType = finder.castView(view, R.id.rl_deliver_type, "field 'rlDeliverType'");
    view = finder.findRequiredView(source, R.id.rl_deliver_time, "field 'rlDeliverTime'");
    target.rlDeliverTime = finder.castView(view, R.id.rl_deliver_time, "field 'rlDeliverTime'");
    view = finder.findRequiredView(source, R.id.rl_desc, "field 'rlDesc'");
    target.rlDesc = finder.castView(view, R.id.rl_desc, "field 'rlDesc'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvPrice'");
    // rl_addr_info backs both a field and a click handler, so its description names both and the
    // same view receives the listener below.
    view = finder.findRequiredView(source, R.id.rl_addr_info, "field 'mRlAddrInfo' and method 'selAddr'");
    target.mRlAddrInfo = finder.castView(view, R.id.rl_addr_info, "field 'mRlAddrInfo'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the address
    // row runs selAddr once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selAddr();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_create_addr, "field 'tvAddAddr'");
    target.tvAddAddr = finder.castView(view, R.id.tv_create_addr, "field 'tvAddAddr'");
    view = finder.findRequiredView(source, R.id.tv_other_addr, "field 'tvOtherAddr'");
    target.tvOtherAddr = finder.castView(view, R.id.tv_other_addr, "field 'tvOtherAddr'");
    view = finder.findRequiredView(source, R.id.ly_cc, "field 'mLyInfo'");
    target.mLyInfo = finder.castView(view, R.id.ly_cc, "field 'mLyInfo'");
    view = finder.findRequiredView(source, R.id.ly_pay_type, "field 'mLyType'");
    target.mLyType = finder.castView(view, R.id.ly_pay_type, "field 'mLyType'");
    view = finder.findRequiredView(source, R.id.lv_deliver_type, "field 'mLvDeliverType'");
    target.mLvDeliverType = finder.castView(view, R.id.lv_deliver_type, "field 'mLvDeliverType'");
    view = finder.findRequiredView(source, R.id.rl_goods_list, "field 'mRlGoodsList'");
    target.mRlGoodsList = finder.castView(view, R.id.rl_goods_list, "field 'mRlGoodsList'");
    // The id ly_dekuver_type is bound to mLyDeliverTime, the panel that the rl_deliver_time header
    // toggles. A rename on either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.ly_dekuver_type, "field 'mLyDeliverTime'");
    target.mLyDeliverTime = finder.castView(view, R.id.ly_dekuver_type, "field 'mLyDeliverTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mTvPayType'");
    target.mTvPayType = finder.castView(view, R.id.tv_pay_type, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
    target.mTvDeliverTime = finder.castView(view, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'mCbWeixinPay'");
    target.mCbWeixinPay = finder.castView(view, R.id.cb_weixin, "field 'mCbWeixinPay'");
    view = finder.findRequiredView(source, R.id.ck_bank, "field 'mCbOutLinePay'");
    target.mCbOutLinePay = finder.castView(view, R.id.ck_bank, "field 'mCbOutLinePay'");
    view = finder.findRequiredView(source, R.id.ck_balance, "field 'mCbBalancePay'");
    target.mCbBalancePay = finder.castView(view, R.id.ck_balance, "field 'mCbBalancePay'");
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'mCbAliPay'");
    target.mCbAliPay = finder.castView(view, R.id.cb_alipay, "field 'mCbAliPay'");
    view = finder.findRequiredView(source, R.id.cb_work_day, "field 'mCbWordDay'");
    target.mCbWordDay = finder.castView(view, R.id.cb_work_day, "field 'mCbWordDay'");
    view = finder.findRequiredView(source, R.id.cb_rest_day, "field 'mCbRestDay'");
    target.mCbRestDay = finder.castView(view, R.id.cb_rest_day, "field 'mCbRestDay'");
    view = finder.findRequiredView(source, R.id.cb_unlimited, "field 'mCbUnlimited'");
    target.mCbUnlimited = finder.castView(view, R.id.cb_unlimited, "field 'mCbUnlimited'");
    view = finder.findRequiredView(source, R.id.ly_user_message, "field 'mLyUserMessage'");
    target.mLyUserMessage = finder.castView(view, R.id.ly_user_message, "field 'mLyUserMessage'");
    view = finder.findRequiredView(source, R.id.tv_deliver_type, "field 'mTvDeliverType'");
    target.mTvDeliverType = finder.castView(view, R.id.tv_deliver_type, "field 'mTvDeliverType'");
    // btn_confirm has no field and is looked up only to attach the listener, so it must still
    // exist in the layout. Debouncing keeps a double tap from calling onConfirmOrder twice.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmOrder();
      }
    });
  }

  /**
   * Nulls every field set by bind so the activity no longer holds its views; the click listeners
   * set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvContactName = null;
    target.tvAddr = null;
    target.lvOrder = null;
    target.rlPayType = null;
    target.rlDeliverType = null;
    target.rlDeliverTime = null;
    target.rlDesc = null;
    target.tvPrice = null;
    target.mRlAddrInfo = null;
    target.tvAddAddr = null;
    target.tvOtherAddr = null;
    target.mLyInfo = null;
    target.mLyType = null;
    target.mLvDeliverType = null;
    target.mRlGoodsList = null;
    target.mLyDeliverTime = null;
    target.mTvPayType = null;
    target.mTvDeliverTime = null;
    target.mCbWeixinPay = null;
    target.mCbOutLinePay = null;
    target.mCbBalancePay = null;
    target.mCbAliPay = null;
    target.mCbWordDay = null;
    target.mCbRestDay = null;
    target.mCbUnlimited = null;
    target.mLyUserMessage = null;
    target.mTvDeliverType = null;
  }
}
