/*
 * Binds a KJListView and two TextViews of a SheQuDoctorListActivity layout into the activity's
 * fields and clears them on unbind. No click listeners are attached, so there is nothing else to
 * remove.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.uh.rdsp.view.KJListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class SheQuDoctorListActivity_ViewBinding<T extends SheQuDoctorListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SheQuDoctorListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // KJListView comes from com.uh.rdsp.view; the lookup throws if the view with this id has
        // another class.
        target.mKJListView = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_doctor_list_lv, "field 'mKJListView'", KJListView.class);
        target.mTvSheQuName = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_doctor_list_she_qu_name, "field 'mTvSheQuName'", TextView.class);
        target.mTvWatermark = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_doctor_list_watermark, "field 'mTvWatermark'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mKJListView = null;
        target.mTvSheQuName = null;
        target.mTvWatermark = null;

        this.target = null;
    }
}
