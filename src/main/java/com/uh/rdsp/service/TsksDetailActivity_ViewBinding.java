/*
 * Binds the special-department detail screen. Six display views go into the target's fields. The
 * clickable layout area gets a debounced listener that calls tsksClick. That view is kept
 * privately so unbind can remove its listener before dropping the target.
 */
package com.uh.rdsp.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class TsksDetailActivity_ViewBinding<T extends TsksDetailActivity> implements Unbinder {
	protected T target;

	/**
	 * Held only for unbind; the clickable area has no field on the target.
	 */
	private View viewActivityTsksLayout;

	@UiThread
	public TsksDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mDeptName = Utils.findRequiredViewAsType(source, R.id.activity_tsks_deptname, "field 'mDeptName'", TextView.class);
		target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.activity_tsks_hospitalname, "field 'mHospitalName'", TextView.class);
		target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.activity_tsks_introduction, "field 'mIntroduction'", TextView.class);
		target.mBgImg = Utils.findRequiredViewAsType(source, R.id.activity_tsks_bg_img, "field 'mBgImg'", ImageView.class);
		target.mJbzqTv = Utils.findRequiredViewAsType(source, R.id.jbzq_tv, "field 'mJbzqTv'", TextView.class);
		target.mDeptDynamicListView = Utils.findRequiredViewAsType(source, R.id.activity_tsks_ksdt_listview, "field 'mDeptDynamicListView'", ListView.class);
		// Looked up only for its click handler; a missing id throws.
		view = Utils.findRequiredView(source, R.id.activity_tsks_layout, "method 'tsksClick'");
		viewActivityTsksLayout = view;
		// The anonymous listener captures target, which is why unbind must detach it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tsksClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call throws, since target is cleared below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mDeptName = null;
		target.mHospitalName = null;
		target.mIntroduction = null;
		target.mBgImg = null;
		target.mJbzqTv = null;
		target.mDeptDynamicListView = null;

		viewActivityTsksLayout.setOnClickListener(null);
		viewActivityTsksLayout = null;

		this.target = null;
	}
}
