/*
 * Connects twenty CheckBox fields of a MessageSettingActivity to views in an inflated hierarchy,
 * and releases them again later. ButterKnife calls bind with a Finder and a source, such as an
 * activity or a view. Each pair of lines looks up one required view by resource id and casts it to
 * the field's type, and the quoted field name is used in the error if the lookup or cast fails.
 * unbind clears the same twenty fields, so afterwards the target holds none of those views.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

/**
 * Bounding T to the activity lets the binder assign its package-private fields directly, which
 * works because both classes sit in the same package.
 */
public class MessageSettingActivity$$ViewBinder<T extends com.fenvizo.gxtg.activity.MessageSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent, so binding stops at the first missing view and
   * any fields assigned before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from each
    // findRequiredView call to its castView call.
    View view;
    // castView casts to the declared CheckBox type; a view of another class fails here with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.cb_order, "field 'cbOrder'");
    target.cbOrder = finder.castView(view, R.id.cb_order, "field 'cbOrder'");
    view = finder.findRequiredView(source, R.id.cb_sinceorder, "field 'cbSinceorder'");
    target.cbSinceorder = finder.castView(view, R.id.cb_sinceorder, "field 'cbSinceorder'");
    view = finder.findRequiredView(source, R.id.cb_buy, "field 'cbBuy'");
    target.cbBuy = finder.castView(view, R.id.cb_buy, "field 'cbBuy'");
    view = finder.findRequiredView(source, R.id.cb_deliver, "field 'cbDeliver'");
    target.cbDeliver = finder.castView(view, R.id.cb_deliver, "field 'cbDeliver'");
    view = finder.findRequiredView(source, R.id.cb_delivered, "field 'cbDelivered'");
    target.cbDelivered = finder.castView(view, R.id.cb_delivered, "field 'cbDelivered'");
    view = finder.findRequiredView(source, R.id.cb_refund, "field 'cbRefund'");
    target.cbRefund = finder.castView(view, R.id.cb_refund, "field 'cbRefund'");
    view = finder.findRequiredView(source, R.id.cb_refundchange, "field 'cbRefundchange'");
    target.cbRefundchange = finder.castView(view, R.id.cb_refundchange, "field 'cbRefundchange'");
    view = finder.findRequiredView(source, R.id.cb_memberupgrade, "field 'cbMemberupgrade'");
    target.cbMemberupgrade = finder.castView(view, R.id.cb_memberupgrade, "field 'cbMemberupgrade'");
    view = finder.findRequiredView(source, R.id.cb_rechargesuccess, "field 'cbRechargesuccess'");
    target.cbRechargesuccess = finder.castView(view, R.id.cb_rechargesuccess, "field 'cbRechargesuccess'");
    view = finder.findRequiredView(source, R.id.cb_rechargerefund, "field 'cbRechargerefund'");
    target.cbRechargerefund = finder.castView(view, R.id.cb_rechargerefund, "field 'cbRechargerefund'");
    view = finder.findRequiredView(source, R.id.cb_cash, "field 'cbCash'");
    target.cbCash = finder.castView(view, R.id.cb_cash, "field 'cbCash'");
    view = finder.findRequiredView(source, R.id.cb_cashsuccess, "field 'cbCashsuccess'");
    target.cbCashsuccess = finder.castView(view, R.id.cb_cashsuccess, "field 'cbCashsuccess'");
    view = finder.findRequiredView(source, R.id.cb_cashfail, "field 'cbCashfail'");
    target.cbCashfail = finder.castView(view, R.id.cb_cashfail, "field 'cbCashfail'");
    view = finder.findRequiredView(source, R.id.cb_applicationdistributorsuccess, "field 'cbApplicationdistributorsuccess'");
    target.cbApplicationdistributorsuccess = finder.castView(view, R.id.cb_applicationdistributorsuccess, "field 'cbApplicationdistributorsuccess'");
    view = finder.findRequiredView(source, R.id.cb_gradeupgrade, "field 'cbGradeupgrade'");
    target.cbGradeupgrade = finder.castView(view, R.id.cb_gradeupgrade, "field 'cbGradeupgrade'");
    view = finder.findRequiredView(source, R.id.cb_addline, "field 'cbAddline'");
    target.cbAddline = finder.castView(view, R.id.cb_addline, "field 'cbAddline'");
    view = finder.findRequiredView(source, R.id.cb_linedelivered, "field 'cbLinedelivered'");
    target.cbLinedelivered = finder.castView(view, R.id.cb_linedelivered, "field 'cbLinedelivered'");
    view = finder.findRequiredView(source, R.id.cb_distributorcash, "field 'cbDistributorcash'");
    target.cbDistributorcash = finder.castView(view, R.id.cb_distributorcash, "field 'cbDistributorcash'");
    view = finder.findRequiredView(source, R.id.cb_distributorcashchange, "field 'cbDistributorcashchange'");
    target.cbDistributorcashchange = finder.castView(view, R.id.cb_distributorcashchange, "field 'cbDistributorcashchange'");
    // Adding a checkbox means adding a lookup pair here, a null assignment in unbind, and a
    // matching @Bind field in the activity.
    view = finder.findRequiredView(source, R.id.cb_merchantpayment, "field 'cbMerchantpayment'");
    target.cbMerchantpayment = finder.castView(view, R.id.cb_merchantpayment, "field 'cbMerchantpayment'");
  }

  /**
   * Nulls every field bound above, in the same order; the views themselves are left untouched, and
   * any later use of these fields would hit null.
   */
  @Override public void unbind(T target) {
    target.cbOrder = null;
    target.cbSinceorder = null;
    target.cbBuy = null;
    target.cbDeliver = null;
    target.cbDelivered = null;
    target.cbRefund = null;
    target.cbRefundchange = null;
    target.cbMemberupgrade = null;
    target.cbRechargesuccess = null;
    target.cbRechargerefund = null;
    target.cbCash = null;
    target.cbCashsuccess = null;
    target.cbCashfail = null;
    target.cbApplicationdistributorsuccess = null;
    target.cbGradeupgrade = null;
    target.cbAddline = null;
    target.cbLinedelivered = null;
    target.cbDistributorcash = null;
    target.cbDistributorcashchange = null;
    target.cbMerchantpayment = null;
  }
}
