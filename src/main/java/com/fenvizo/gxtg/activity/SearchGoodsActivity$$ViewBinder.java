/*
 * Binds the goods-search screen's views into SearchGoodsActivity fields and wires two clicks: the
 * search button to search and the back area to back. unbind nulls the five bound fields.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.tools.RefreshLayout;

public class SearchGoodsActivity$$ViewBinder<T extends SearchGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing, so all six ids must
    // exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_search_no_goods, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_search_no_goods, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.et_search_goods, "field 'etSearchGoods'");
    target.etSearchGoods = finder.castView(view, R.id.et_search_goods, "field 'etSearchGoods'");
    view = finder.findRequiredView(source, R.id.img_search_goods, "field 'imgSearchGoods' and method 'search'");
    target.imgSearchGoods = finder.castView(view, R.id.img_search_goods, "field 'imgSearchGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'mLvView'");
    // The generic list id becomes mLvView, and swipe_container is cast to the app's RefreshLayout,
    // so that view in the layout must be of that type.
    target.mLvView = finder.castView(view, R.id.list, "field 'mLvView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
    view = finder.findRequiredView(source, R.id.ly_search_back, "method 'back'");
    // The back area is only clicked, never stored, which is why unbind does not clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivNoData = null;
    target.etSearchGoods = null;
    target.imgSearchGoods = null;
    target.mLvView = null;
    target.mSwipeContainer = null;
  }
}
