/*
 * Binds the outpatient billing screen's hospital logo, hospital name and patient name into the
 * target's fields, and wires the hospital row, the patient row and the scan icon to the target's
 * hosClick, patientClick and onScanClick methods. The three clickable views are kept only in
 * private fields, so that unbind() can remove their listeners. unbind() nulls the three target
 * fields, detaches all three listeners and clears target, and it may run only once.
 */
package com.uh.rdsp.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class OutPatientPayBillingActivity_ViewBinding<T extends OutPatientPayBillingActivity> implements Unbinder {
    protected T target;

    /**
     * Saved clickable views; their listeners capture target, so unbind() must clear them to
     * release the activity.
     */
    private View view1;
    private View view2;
    private View view3;

    @UiThread
    public OutPatientPayBillingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The logo must be a CircleImageView from the circleimageview library at this id; any
        // other class fails the cast with IllegalStateException.
        target.mIvHosLogo = Utils.findRequiredViewAsType(source, R.id.iv_hos_logo, "field 'mIvHosLogo'", CircleImageView.class);
        target.mTvHosName = Utils.findRequiredViewAsType(source, R.id.tv_hos_name, "field 'mTvHosName'", TextView.class);
        target.mTvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'mTvPatientName'", TextView.class);
        // The row is looked up only to attach a listener; its description names the method because
        // no field receives it.
        view = Utils.findRequiredView(source, R.id.ll_hospital_list, "method 'hosClick'");
        view1 = view;
        // The debouncing listener drops a second tap that arrives before the main thread
        // re-enables clicks, so one double tap opens the hospital choice once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hosClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_patient_list, "method 'patientClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.patientClick();
            }
        });
        // None of the three handlers receives the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_scan_bill_code, "method 'onScanClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Repeated unbind() throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHosLogo = null;
        target.mTvHosName = null;
        target.mTvPatientName = null;
        // Each saved view loses its listener and is then cleared; these fields are non-null here
        // because only unbind() sets them to null.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;

        this.target = null;
    }
}
