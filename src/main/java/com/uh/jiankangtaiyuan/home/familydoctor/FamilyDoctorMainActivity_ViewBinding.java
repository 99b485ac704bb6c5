/*
 * Attaches debounced click listeners to two views of a FamilyDoctorMainActivity layout, forwarding
 * each clicked view to searchDoctorBtnClick or jumpTvClick. No views are stored on the activity,
 * so unbind only removes the two listeners and releases the target.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class FamilyDoctorMainActivity_ViewBinding<T extends FamilyDoctorMainActivity> implements Unbinder {
    protected T target;

    private View viewActivityFamilyDoctorMainBtn;
    private View viewActivityFamilyDoctorMainJump;

    @UiThread
    public FamilyDoctorMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_family_doctor_main_btn, "method 'searchDoctorBtnClick'");
        viewActivityFamilyDoctorMainBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through as p0, so the handler receives the same
                // instance that was found by id.
                target.searchDoctorBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_family_doctor_main_jump, "method 'jumpTvClick'");
        viewActivityFamilyDoctorMainJump = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpTvClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The local target is used only for this check; a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        viewActivityFamilyDoctorMainBtn.setOnClickListener(null);
        viewActivityFamilyDoctorMainBtn = null;
        viewActivityFamilyDoctorMainJump.setOnClickListener(null);
        viewActivityFamilyDoctorMainJump = null;

        this.target = null;
    }
}
