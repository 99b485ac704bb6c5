/*
 * Copies views from InsuranceClaimsActivity's layout into the activity's fields and sends taps on
 * bnt_claims to onClaimsClick. unbind undoes both. Every lookup is required, so the constructor
 * throws if the layout lacks an id. unbind may run only once, because it throws once target is
 * cleared.
 */
package com.uh.rdsp.ui.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class InsuranceClaimsActivity_ViewBinding<T extends InsuranceClaimsActivity> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null also marks the binding as already
     * cleared.
     */
    protected T target;

    /**
     * The claims button, kept so unbind can remove the listener from the same view.
     */
    private View view1;

    @UiThread
    public InsuranceClaimsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if tv_no is missing or is not a TextView. The quoted text only names the field in
        // that error.
        target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
        target.mTvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'mTvTerm'", TextView.class);
        target.mTvInsured = Utils.findRequiredViewAsType(source, R.id.tv_insured, "field 'mTvInsured'", TextView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'mTvMaterial'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bnt_claims, "method 'onClaimsClick'");
        view1 = view;
        // The debouncing listener drops extra taps that come right after the first, so a double
        // tap calls onClaimsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClaimsClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvNo = null;
        target.mTvTerm = null;
        target.mTvInsured = null;
        target.mTvCompany = null;
        target.mTvMaterial = null;
        target.mTvDesc = null;
        // Removing the listener drops the anonymous class's reference to target, so the activity
        // is no longer held through the button.
        view1.setOnClickListener(null);
        view1 = null;

        this.target = null;
    }
}
