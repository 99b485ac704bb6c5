package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class ListingfeesDetailActivity$$ViewBinder<T extends ListingfeesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // castView throws unless R.id.listview is a KJListView.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_form, "field 'tvForm'");
    target.tvForm = finder.castView(view, R.id.tv_form, "field 'tvForm'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.no_listfeedetail, "field 'no_listfeedetail'");
    target.no_listfeedetail = finder.castView(view, R.id.no_listfeedetail, "field 'no_listfeedetail'");
  }

  @Override
  public void unbind(T target) {
    // All fields become null, so a response that arrives after unbind would hit null views.
    target.listview = null;
    target.tvName = null;
    target.tvForm = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.total = null;
    target.tips = null;
    target.no_listfeedetail = null;
  }
}
