/*
 * Binds the new-problem screen's views for Butter Knife. The constructor looks up the submit
 * button and wires a debounced click on it to the activity's submitClick. It then fills the
 * recycler view, content input and three text fields on the activity. unbind reverses this: it
 * nulls those fields, detaches the click listener and drops the target, so a second unbind throws.
 */
package com.uh.rdsp.diseasearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class NewProblemActivity_ViewBinding<T extends NewProblemActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener, because the activity has no field for the
     * submit button.
     */
    private View viewActivityAddproblemBtnSubmit;

    @UiThread
    public NewProblemActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_addproblem_btn_submit, "method 'submitClick'");
        viewActivityAddproblemBtnSubmit = view;
        // The debouncing listener ignores a click that arrives before the main thread has finished
        // handling the previous debounced click, so a quick double tap calls submitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_addproblem_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.activity_addproblem_et_content, "field 'mEtContent'", EditText.class);
        target.mZoneName = Utils.findRequiredViewAsType(source, R.id.activity_addproblem_tv_zonename, "field 'mZoneName'", TextView.class);
        target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.activity_addproblem_tv_hospital_name, "field 'mHospitalName'", TextView.class);
        target.mTipContent = Utils.findRequiredViewAsType(source, R.id.activity_addproblem_tv_tip_content, "field 'mTipContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mEtContent = null;
        target.mZoneName = null;
        target.mHospitalName = null;
        target.mTipContent = null;

        // Detaching the listener releases the anonymous listener, which holds the activity through
        // the captured target.
        viewActivityAddproblemBtnSubmit.setOnClickListener(null);
        viewActivityAddproblemBtnSubmit = null;

        this.target = null;
    }
}
