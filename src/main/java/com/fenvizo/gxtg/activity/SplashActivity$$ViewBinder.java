/*
 * Binds SplashActivity's slide view: bind looks up the required show_view and casts it into
 * mSlideShowView, and unbind clears that field.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_view, "field 'mSlideShowView'");
    target.mSlideShowView = finder.castView(view, R.id.show_view, "field 'mSlideShowView'");
  }

  @Override public void unbind(T target) {
    target.mSlideShowView = null;
  }
}
