/*
 * Binds an AddCommPatientActivity20111126 form. Eight fields get a TextView, RelativeLayout or
 * plain View by id, and the relation row gets a click listener that calls the activity's
 * selectRelation. That row is not an activity field, so the binding keeps it in order to detach
 * the listener later. unbind nulls the eight fields, detaches and drops the row, then clears the
 * target; a second unbind throws.
 */
package com.uh.jiankangtaiyuan.mycenter.commperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class AddCommPatientActivity20111126_ViewBinding<T extends AddCommPatientActivity20111126> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener; it is null after unbind.
     */
    private View viewActivityAddcommdoctor20161126RelationLayout;

    @UiThread
    public AddCommPatientActivity20111126_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.commdoctorRelationTv = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126__relation, "field 'commdoctorRelationTv'", TextView.class);
        target.commdoctorTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_type_tv, "field 'commdoctorTypeTv'", TextView.class);
        target.addcommdoctorSexTv = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_sex_tv, "field 'addcommdoctorSexTv'", TextView.class);
        target.addcommdoctorBirthdateTv = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_date_edit, "field 'addcommdoctorBirthdateTv'", TextView.class);
        target.mSexLayout = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_sex_layout, "field 'mSexLayout'", RelativeLayout.class);
        target.mSexLayoutLine = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_sex_layout_line, "field 'mSexLayoutLine'", View.class);
        target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_date_layout, "field 'mDateLayout'", RelativeLayout.class);
        target.mDateLayoutLine = Utils.findRequiredViewAsType(source, R.id.activity_addcommdoctor_20161126_date_layout_line, "field 'mDateLayoutLine'", View.class);
        // The description names a method, not a field, so if the relation row is missing the error
        // says selectRelation could not be bound.
        view = Utils.findRequiredView(source, R.id.activity_addcommdoctor_20161126_relation_layout, "method 'selectRelation'");
        viewActivityAddcommdoctor20161126RelationLayout = view;
        // DebouncingOnClickListener drops clicks that arrive before the next frame after an
        // accepted click, so a fast double tap calls selectRelation once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectRelation();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commdoctorRelationTv = null;
        target.commdoctorTypeTv = null;
        target.addcommdoctorSexTv = null;
        target.addcommdoctorBirthdateTv = null;
        target.mSexLayout = null;
        target.mSexLayoutLine = null;
        target.mDateLayout = null;
        target.mDateLayoutLine = null;

        // The anonymous listener holds target. Removing it first stops the row from keeping the
        // activity reachable after unbind.
        viewActivityAddcommdoctor20161126RelationLayout.setOnClickListener(null);
        viewActivityAddcommdoctor20161126RelationLayout = null;

        this.target = null;
    }
}
