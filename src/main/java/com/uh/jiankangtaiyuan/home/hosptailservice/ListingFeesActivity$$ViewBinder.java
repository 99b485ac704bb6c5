/*
 * Connects ListingFeesActivity's annotated view fields to the views in an inflated layout, and
 * later detaches them. bind looks up each id in the source, casts the found view to the field's
 * declared type and assigns it. unbind clears the same fields, so the two methods must stay in
 * step whenever a bound field is added or removed.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class ListingFeesActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.hosptailservice.ListingFeesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field uses a required lookup: if the id is absent from source, ButterKnife's finder fails
   * the binding, and the quoted text names the field in that error. The cast takes the field's
   * type through generics, so a view of another class fails at the cast rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.last, "field 'last'");
    target.last = finder.castView(view, R.id.last, "field 'last'");
    view = finder.findRequiredView(source, R.id.workdate, "field 'workdate'");
    target.workdate = finder.castView(view, R.id.workdate, "field 'workdate'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_form, "field 'tvForm'");
    target.tvForm = finder.castView(view, R.id.tv_form, "field 'tvForm'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The layout id no_listfees feeds the field tv_water; the id and the field name differ, so
    // search for both when renaming either.
    view = finder.findRequiredView(source, R.id.no_listfees, "field 'tv_water'");
    target.tv_water = finder.castView(view, R.id.no_listfees, "field 'tv_water'");
    view = finder.findRequiredView(source, R.id.layout_point, "field 'layout_point'");
    target.layout_point = finder.castView(view, R.id.layout_point, "field 'layout_point'");
    view = finder.findRequiredView(source, R.id.layout_zz, "field 'layout_zz'");
    target.layout_zz = finder.castView(view, R.id.layout_zz, "field 'layout_zz'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.layout_price, "field 'layoutPrice'");
    target.layoutPrice = finder.castView(view, R.id.layout_price, "field 'layoutPrice'");
  }

  /**
   * Sets all fourteen fields bound above back to null, so the target keeps no reference to the
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.last = null;
    target.workdate = null;
    target.next = null;
    target.price = null;
    target.listview = null;
    target.tvName = null;
    target.tvForm = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tv_water = null;
    target.layout_point = null;
    target.layout_zz = null;
    target.scrollview = null;
    target.layoutPrice = null;
  }
}
