/*
 * Looks up the listview and tv_water views in the bound layout and casts them into the activity's
 * listview and tvWater fields; findRequiredView fails if either id is missing. Unbind nulls both
 * fields so the activity no longer holds the views.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

public class IntroduceHospitalActivity$$ViewBinder<T extends IntroduceHospitalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.tv_water, "field 'tvWater'");
    target.tvWater = finder.castView(view, R.id.tv_water, "field 'tvWater'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.tvWater = null;
  }
}
