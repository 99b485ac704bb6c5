/*
 * Wires the views of the add-family-number screen into fields of an AddFamilyNumberActivity and
 * sends four clicks to its methods. The constructor looks up each view in source by id and stores
 * five of them in the activity's fields. It attaches debounced listeners that call smsCodeClick,
 * selectPatient, selectPatientRelationship and submit. The four clicked views are also kept in
 * this object's own fields so that unbind can detach their listeners later. unbind may run only
 * once; it clears the activity's fields and the listeners, then drops the target.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class AddFamilyNumberActivity_ViewBinding<T extends AddFamilyNumberActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields keep each clicked view so unbind can remove its listener. Three of them
     * (name layout, relationship layout, submit) have no matching field on the activity.
     */
    private View viewActivityAddFamilyNumberCodeTv;
    private View viewActivityAddFamilyNumberNameLayout;
    private View viewActivityAddFamilyNumberRelationshipLayout;
    private View viewActivityAddFamilyNumberSubmit;

    @UiThread
    public AddFamilyNumberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when source
        // lacks the id or the view is not the requested class. A layout change that drops or
        // retypes one of these ids therefore fails here, at bind time.
        target.mTvPatient = Utils.findRequiredViewAsType(source, R.id.activity_add_family_number_name, "field 'mTvPatient'", TextView.class);
        target.mTvRelationship = Utils.findRequiredViewAsType(source, R.id.activity_add_family_number_relationship, "field 'mTvRelationship'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.activity_add_family_number_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.activity_add_family_number_code_et, "field 'mEtCode'", EditText.class);
        // The code TextView is both a field and a click target. It is found once as a plain View,
        // then cast for mTvCode and reused for the listener.
        view = Utils.findRequiredView(source, R.id.activity_add_family_number_code_tv, "field 'mTvCode' and method 'smsCodeClick'");
        target.mTvCode = Utils.castView(view, R.id.activity_add_family_number_code_tv, "field 'mTvCode'", TextView.class);
        viewActivityAddFamilyNumberCodeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this handler passes the clicked view on; the other three call methods
                // without arguments.
                target.smsCodeClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_add_family_number_name_layout, "method 'selectPatient'");
        viewActivityAddFamilyNumberNameLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPatient();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_add_family_number_relationship_layout, "method 'selectPatientRelationship'");
        viewActivityAddFamilyNumberRelationshipLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPatientRelationship();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_add_family_number_submit, "method 'submit'");
        viewActivityAddFamilyNumberSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPatient = null;
        target.mTvRelationship = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvCode = null;

        // The listeners must be removed because each anonymous listener holds the final target
        // parameter. Left attached, the views would keep the activity reachable.
        viewActivityAddFamilyNumberCodeTv.setOnClickListener(null);
        viewActivityAddFamilyNumberCodeTv = null;
        viewActivityAddFamilyNumberNameLayout.setOnClickListener(null);
        viewActivityAddFamilyNumberNameLayout = null;
        viewActivityAddFamilyNumberRelationshipLayout.setOnClickListener(null);
        viewActivityAddFamilyNumberRelationshipLayout = null;
        viewActivityAddFamilyNumberSubmit.setOnClickListener(null);
        viewActivityAddFamilyNumberSubmit = null;

        this.target = null;
    }
}
