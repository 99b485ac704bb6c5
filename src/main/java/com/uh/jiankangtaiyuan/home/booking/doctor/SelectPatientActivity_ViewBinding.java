/*
 * Binds the same two patient views as the booking package's class of the same name, in the
 * opposite order, for this package's SelectPatientActivity; unbind nulls both.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class SelectPatientActivity_ViewBinding<T extends SelectPatientActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelectPatientActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Lookup order has no effect, because each field is set independently and either missing
        // id fails construction.
        target.mPatientListview = Utils.findRequiredViewAsType(source, R.id.patient_listview, "field 'mPatientListview'", ListView.class);
        target.mNoPatient = Utils.findRequiredViewAsType(source, R.id.no_patient, "field 'mNoPatient'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPatientListview = null;
        target.mNoPatient = null;

        this.target = null;
    }
}
