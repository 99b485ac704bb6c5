/*
 * Binds the views of an UpdateFamilyRelationActivity. The relation row is both the mLayoutRelation
 * field and the click source that calls selectRelation, and ten more display and input views go
 * straight into fields. The clickable row is also kept privately, so unbind can remove its
 * listener after clearing all eleven fields.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class UpdateFamilyRelationActivity_ViewBinding<T extends UpdateFamilyRelationActivity> implements Unbinder {
    protected T target;

    private View viewFamilydoctorRelationLayout;

    @UiThread
    public UpdateFamilyRelationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both bindings, which is why the description names both the field and
        // the method.
        view = Utils.findRequiredView(source, R.id.familydoctor_relation_layout, "field 'mLayoutRelation' and method 'selectRelation'");
        // castView requires the row to be a RelativeLayout; any other type fails here.
        target.mLayoutRelation = Utils.castView(view, R.id.familydoctor_relation_layout, "field 'mLayoutRelation'", RelativeLayout.class);
        viewFamilydoctorRelationLayout = view;
        // The debouncing listener drops a rapid second tap, so a double tap on the row calls
        // selectRelation only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectRelation();
            }
        });
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.familydoctor_username, "field 'tv_username'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.familydoctor_sex, "field 'tv_sex'", TextView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.familydoctor_id, "field 'tv_id'", TextView.class);
        target.tv_birthdate = Utils.findRequiredViewAsType(source, R.id.familydoctor_birthdate, "field 'tv_birthdate'", TextView.class);
        target.tv_relation = Utils.findRequiredViewAsType(source, R.id.familydoctor_relation, "field 'tv_relation'", TextView.class);
        // mEdtAddress is the only EditText bound here; every tv_ field is a TextView.
        target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
        target.iv_relation_arrow = Utils.findRequiredViewAsType(source, R.id.familydoctor_relation_arrow, "field 'iv_relation_arrow'", ImageView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.familydoctor_phone, "field 'tv_phone'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.familydoctor_area, "field 'tv_area'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.familydoctor_type, "field 'tv_type'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_username = null;
        target.tv_sex = null;
        target.tv_id = null;
        target.tv_birthdate = null;
        target.tv_relation = null;
        target.mEdtAddress = null;
        target.iv_relation_arrow = null;
        target.tv_phone = null;
        target.tv_area = null;
        // mLayoutRelation is cleared with the other fields, but its listener stays on the view
        // until the private reference below removes it.
        target.mLayoutRelation = null;
        target.tv_type = null;

        // The listener holds the constructor's target, so removing it stops taps from reaching an
        // unbound activity.
        viewFamilydoctorRelationLayout.setOnClickListener(null);
        viewFamilydoctorRelationLayout = null;

        this.target = null;
    }
}
