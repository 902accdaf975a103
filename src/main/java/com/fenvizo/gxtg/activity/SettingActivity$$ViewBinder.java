/*
 * Connects SettingActivity's view fields to views in the given source by resource id, and wires
 * two click handlers. bind looks up each required view, casts it into its field, and attaches
 * debouncing listeners: the logout button calls loginOut and the share row calls share. unbind
 * nulls the same seven fields so the target stops holding the views. bind has to run before any of
 * these fields are read. The text passed with each lookup names the field or method, and
 * ButterKnife uses it in the error it raises when a required view is missing.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_out, "field 'mBtnLoginOut' and method 'loginOut'");
    target.mBtnLoginOut = finder.castView(view, R.id.btn_login_out, "field 'mBtnLoginOut'");
    // One lookup serves both the field and the listener. DebouncingOnClickListener suppresses
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.loginOut();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_password, "field 'mRlEditPassword'");
    target.mRlEditPassword = finder.castView(view, R.id.rl_edit_password, "field 'mRlEditPassword'");
    view = finder.findRequiredView(source, R.id.rl_edit_pay_password, "field 'mRlEditPayPassword'");
    target.mRlEditPayPassword = finder.castView(view, R.id.rl_edit_pay_password, "field 'mRlEditPayPassword'");
    view = finder.findRequiredView(source, R.id.rl_opinion, "field 'mRlOpinion'");
    target.mRlOpinion = finder.castView(view, R.id.rl_opinion, "field 'mRlOpinion'");
    view = finder.findRequiredView(source, R.id.rl_meg_setting, "field 'mRlMsgSetting'");
    target.mRlMsgSetting = finder.castView(view, R.id.rl_meg_setting, "field 'mRlMsgSetting'");
    view = finder.findRequiredView(source, R.id.rl_bound_wechar, "field 'mRlWeChat'");
    target.mRlWeChat = finder.castView(view, R.id.rl_bound_wechar, "field 'mRlWeChat'");
    view = finder.findRequiredView(source, R.id.tv_wechat_name, "field 'mTvWechatName'");
    target.mTvWechatName = finder.castView(view, R.id.tv_wechat_name, "field 'mTvWechatName'");
    // The share row has no field, so only its listener is set here, and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.share();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtnLoginOut = null;
    target.mRlEditPassword = null;
    target.mRlEditPayPassword = null;
    target.mRlOpinion = null;
    target.mRlMsgSetting = null;
    target.mRlWeChat = null;
    target.mTvWechatName = null;
  }
}
