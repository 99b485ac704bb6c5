/*
 * Binds CheckNoticeActivity's empty-state text view and its KJListView from the ids tv_water and
 * listview, throwing with the field description when either is absent. unbind nulls both fields so
 * the activity drops its view references.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

public class CheckNoticeActivity$$ViewBinder<T extends CheckNoticeActivity>  implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_water, "field 'tvWater'");
		target.tvWater = (TextView) finder.castView(view, R.id.tv_water, "field 'tvWater'");
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = (KJListView) finder.castView(view, R.id.listview, "field 'listview'");
	}

	@Override public void unbind(T target) {
		target.tvWater = null;
		target.listview = null;
	}
}
