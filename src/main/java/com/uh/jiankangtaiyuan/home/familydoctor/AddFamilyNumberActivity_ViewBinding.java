package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds each view by id and sets its click listener. findRequiredView fails at bind time if the
 * layout lacks an id. So every id here must exist in activity_add_family_number.
 */
public class AddFamilyNumberActivity$$ViewBinder<T extends AddFamilyNumberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTvPatient = finder.castView((View) finder.findRequiredView(source, R.id.activity_add_family_number_name, "field 'mTvPatient'"), R.id.activity_add_family_number_name, "field 'mTvPatient'");
        target.mTvRelationship = finder.castView((View) finder.findRequiredView(source, R.id.activity_add_family_number_relationship, "field 'mTvRelationship'"), R.id.activity_add_family_number_relationship, "field 'mTvRelationship'");
        target.mEtPhone = finder.castView((View) finder.findRequiredView(source, R.id.activity_add_family_number_phone, "field 'mEtPhone'"), R.id.activity_add_family_number_phone, "field 'mEtPhone'");
        target.mEtCode = finder.castView((View) finder.findRequiredView(source, R.id.activity_add_family_number_code_et, "field 'mEtCode'"), R.id.activity_add_family_number_code_et, "field 'mEtCode'");
        // One view is both the mTvCode field and the click target for smsCodeClick, so changing
        // its id affects both.
        View view = (View) finder.findRequiredView(source, R.id.activity_add_family_number_code_tv, "field 'mTvCode' and method 'smsCodeClick'");
        target.mTvCode = finder.castView(view, R.id.activity_add_family_number_code_tv, "field 'mTvCode'");
        // DebouncingOnClickListener drops an immediate repeat tap, so a double tap does not start
        // two handlers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.smsCodeClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.activity_add_family_number_name_layout, "method 'selectPatient'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.selectPatient();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.activity_add_family_number_relationship_layout, "method " +
                "'selectPatientRelationship'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.selectPatientRelationship();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.activity_add_family_number_submit, "method 'submit'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.submit();
                    }
                });
    }

    /**
     * Only the fields are cleared here. The click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mTvPatient = null;
        target.mTvRelationship = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvCode = null;
    }
}
