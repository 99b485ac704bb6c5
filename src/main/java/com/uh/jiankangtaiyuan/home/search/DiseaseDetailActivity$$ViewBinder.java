package com.uh.jiankangtaiyuan.home.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * Every view here is looked up as required, so a layout lacking any of these ids fails when bind
 * runs.
 */
public class DiseaseDetailActivity$$ViewBinder<T extends DiseaseDetailActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
		target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");

		view = finder.findRequiredView(source, R.id.disease_detail_tv_1, "field 'diseaseDetailTv1'");
		target.diseaseDetailTv1 = finder.castView(view, R.id.disease_detail_tv_1, "field 'diseaseDetailTv1'");

		view = finder.findRequiredView(source, R.id.disease_detail_tv_2, "field 'diseaseDetailTv2'");
		target.diseaseDetailTv2 = finder.castView(view, R.id.disease_detail_tv_2, "field 'diseaseDetailTv2'");

		view = finder.findRequiredView(source, R.id.disease_detail_tv_3, "field 'diseaseDetailTv3'");
		target.diseaseDetailTv3 = finder.castView(view, R.id.disease_detail_tv_3, "field 'diseaseDetailTv3'");

		view = finder.findRequiredView(source, R.id.disease_detail_tv_5, "field 'diseaseDetailTv5'");
		target.diseaseDetailTv5 = finder.castView(view, R.id.disease_detail_tv_5, "field 'diseaseDetailTv5'");

		view = finder.findRequiredView(source, R.id.disease_detail_tv_12, "field 'diseaseDetailTv12'");
		target.diseaseDetailTv12 = finder.castView(view, R.id.disease_detail_tv_12, "field 'diseaseDetailTv12'");

		// back_iv is looked up only to attach the click handler and is kept in no field.
		view = finder.findRequiredView(source, R.id.back_iv, "method 'onClick'");
		// DebouncingOnClickListener drops clicks that follow too closely, so a double tap calls
		// finish() once.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick();
				}
			});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared. The click listener set on back_iv stays attached to that
		// view.
		target.titleTV = null;
		target.diseaseDetailTv1 = null;
		target.diseaseDetailTv2 = null;
		target.diseaseDetailTv3 = null;
		target.diseaseDetailTv5 = null;
		target.diseaseDetailTv12 = null;
	}
}
