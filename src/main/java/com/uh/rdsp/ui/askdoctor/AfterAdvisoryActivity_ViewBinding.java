/*
 * Binds six views of this screen to the target's fields: a text view held as historyDoctor, a
 * ListView, zone and hospital name texts, a LinearLayout held as ovalLayout, and a
 * MyPagerGalleryView. unbind nulls them all.
 */
package com.uh.rdsp.ui.askdoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.MyPagerGalleryView;

public class AfterAdvisoryActivity_ViewBinding<T extends AfterAdvisoryActivity> implements Unbinder {
	/**
	 * Non-null while bound; unbind sets it null so a second call can be detected.
	 */
	protected T target;

	@UiThread
	public AfterAdvisoryActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Every lookup must find its id with the declared type; otherwise the constructor throws,
		// and the views after it are never bound.
		target.historyDoctor = Utils.findRequiredViewAsType(source, R.id.activity_afteradvisory_viewtishi, "field 'historyDoctor'", TextView.class);
		target.listview = Utils.findRequiredViewAsType(source, R.id.activity_afteradvisory_listview, "field 'listview'", ListView.class);
		target.mZoneName = Utils.findRequiredViewAsType(source, R.id.activity_afteradvisory_zonename, "field 'mZoneName'", TextView.class);
		target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.activity_afteradvisory_hospitalname, "field 'mHospitalName'", TextView.class);
		target.ovalLayout = Utils.findRequiredViewAsType(source, R.id.activity_afteradvisory_ovalLayout1, "field 'ovalLayout'", LinearLayout.class);
		target.myPagerGalleryView = Utils.findRequiredViewAsType(source, R.id.activity_afteradvisory_galleryview, "field 'myPagerGalleryView'", MyPagerGalleryView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Throws on a repeated unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.historyDoctor = null;
		target.listview = null;
		target.mZoneName = null;
		target.mHospitalName = null;
		target.ovalLayout = null;
		target.myPagerGalleryView = null;


		this.target = null;
	}
}
