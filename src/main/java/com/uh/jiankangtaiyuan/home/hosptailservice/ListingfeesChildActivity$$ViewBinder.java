package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class ListingfeesChildActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.hosptailservice.ListingfeesChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so every id here must exist in
    // activity_listingfeeschild.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // castView throws if the view is not of the field's type. For example, R.id.listview must be a
    // KJListView.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.allfee, "field 'allfee'");
    target.allfee = finder.castView(view, R.id.allfee, "field 'allfee'");
    view = finder.findRequiredView(source, R.id.planfee, "field 'planfee'");
    target.planfee = finder.castView(view, R.id.planfee, "field 'planfee'");
    view = finder.findRequiredView(source, R.id.deposit, "field 'deposit'");
    target.deposit = finder.castView(view, R.id.deposit, "field 'deposit'");
    view = finder.findRequiredView(source, R.id.selffee, "field 'selffee'");
    target.selffee = finder.castView(view, R.id.selffee, "field 'selffee'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.carestate, "field 'carestate'");
    target.carestate = finder.castView(view, R.id.carestate, "field 'carestate'");
    view = finder.findRequiredView(source, R.id.carefeetotal, "field 'carefeetotal'");
    target.carefeetotal = finder.castView(view, R.id.carefeetotal, "field 'carefeetotal'");
    view = finder.findRequiredView(source, R.id.countfee, "field 'countfee'");
    target.countfee = finder.castView(view, R.id.countfee, "field 'countfee'");
    view = finder.findRequiredView(source, R.id.no_listfeechild, "field 'no_listfeechild'");
    target.no_listfeechild = finder.castView(view, R.id.no_listfeechild, "field 'no_listfeechild'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field becomes null. Code that reaches these views after unbind, such as a late
    // network response, would hit null.
    target.listview = null;
    target.allfee = null;
    target.planfee = null;
    target.deposit = null;
    target.selffee = null;
    target.balance = null;
    target.carestate = null;
    target.carefeetotal = null;
    target.countfee = null;
    target.no_listfeechild = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tips = null;
  }
}
