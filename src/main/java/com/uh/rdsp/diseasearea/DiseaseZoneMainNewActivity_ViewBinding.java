/*
 * Binds the disease-zone main page's views into the activity with ButterKnife. The constructor
 * fills four fields from source, and unbind clears them and then the target, so unbind works only
 * once.
 */
package com.uh.rdsp.diseasearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.KJListView;

public class DiseaseZoneMainNewActivity_ViewBinding<T extends DiseaseZoneMainNewActivity> implements Unbinder {
	protected T target;

	@UiThread
	public DiseaseZoneMainNewActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mZonePic = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_main_new_pic, "field 'mZonePic'", ImageView.class);
		// The main list is looked up as a KJListView, so the layout must use that type at this id
		// or the lookup throws.
		target.mMainListView = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_main_new_listview, "field 'mMainListView'", KJListView.class);
		target.mTvZoneName = Utils.findRequiredViewAsType(source, R.id.activity_diseasearea_zone_main_new_name, "field 'mTvZoneName'", TextView.class);
		target.mHospitalDeptName = Utils.findRequiredViewAsType(source, R.id.activity_diseasearea_zone_main_new_hospital_dept, "field 'mHospitalDeptName'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because target was set to null by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mZonePic = null;
		target.mMainListView = null;
		target.mTvZoneName = null;
		target.mHospitalDeptName = null;


		this.target = null;
	}
}
