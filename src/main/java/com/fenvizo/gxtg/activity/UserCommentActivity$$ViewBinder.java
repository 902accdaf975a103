/*
 * Connects UserCommentActivity's annotated fields and its send button to views in its layout. bind
 * looks up each required view by id and casts it into the matching field, and unbind clears those
 * fields again.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;

public class UserCommentActivity$$ViewBinder<T extends UserCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the id is absent, so a
    // layout without img_goods stops binding here.
    view = finder.findRequiredView(source, R.id.img_goods, "field 'imgGoods'");
    target.imgGoods = finder.castView(view, R.id.img_goods, "field 'imgGoods'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'mGvPhotoList'");
    target.mGvPhotoList = finder.castView(view, R.id.gv_photo, "field 'mGvPhotoList'");
    view = finder.findRequiredView(source, R.id.btn_send_comment, "method 'addComment'");
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap calls addComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addComment();
      }
    });
  }

  /**
   * Only the three view fields are nulled; the listener stays on the send button view.
   */
  @Override public void unbind(T target) {
    target.imgGoods = null;
    target.etComment = null;
    target.mGvPhotoList = null;
  }
}
