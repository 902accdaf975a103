/*
 * Connects the four views of the express detail layout to the activity's fields. bind looks up
 * each required view by id in the source and casts it into the matching field; unbind sets those
 * fields back to null so the activity no longer holds the views.
 */
package com.fenvizo.gxtg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;

public class ExpressDetailActivity$$ViewBinder<T extends ExpressDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so all four ids must exist in
    // the layout; the quoted text is only used in that error message.
    view = finder.findRequiredView(source, R.id.img_goods, "field 'imgGoods'");
    target.imgGoods = finder.castView(view, R.id.img_goods, "field 'imgGoods'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_express_no, "field 'tvExpressNo'");
    target.tvExpressNo = finder.castView(view, R.id.tv_express_no, "field 'tvExpressNo'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
  }

  @Override public void unbind(T target) {
    target.imgGoods = null;
    target.tvCompany = null;
    target.tvExpressNo = null;
    target.lvList = null;
  }
}
