/*
 * Binds the nine view fields of UpdateCommPersonActivity by id and clears them in unbind. The
 * field names match the 20111126 binding, but the ids and types differ: here six fields are
 * TextView, only commPersonPhone is an EditText, and switchButton and commdoctorAdd are both
 * Buttons. unbind clears the nine fields before the target, so a repeat call throws.
 */
package com.uh.jiankangtaiyuan.mycenter.commperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class UpdateCommPersonActivity_ViewBinding<T extends UpdateCommPersonActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UpdateCommPersonActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws at bind time, naming the field, if the id is missing or the view is
        // of another class, rather than failing at first use.
        target.commPersonUsername = Utils.findRequiredViewAsType(source, R.id.addcommdoctor_username, "field 'commPersonUsername'", TextView.class);
        target.commdoctorSex = Utils.findRequiredViewAsType(source, R.id.addcommdoctor_sex, "field 'commdoctorSex'", TextView.class);
        target.mCommdoctorType = Utils.findRequiredViewAsType(source, R.id.commdoctor_type, "field 'mCommdoctorType'", TextView.class);
        target.commPersonId = Utils.findRequiredViewAsType(source, R.id.addcommdoctor_id, "field 'commPersonId'", TextView.class);
        target.commdoctorBirthdate = Utils.findRequiredViewAsType(source, R.id.addcommdoctor_birthdate, "field 'commdoctorBirthdate'", TextView.class);
        target.commPersonPhone = Utils.findRequiredViewAsType(source, R.id.addcommdoctor_phone, "field 'commPersonPhone'", EditText.class);
        // Typed Button here, so a plain TextView under switchButton would fail this binding.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", Button.class);
        target.commPersonArea = Utils.findRequiredViewAsType(source, R.id.addcommdoctor_area, "field 'commPersonArea'", TextView.class);
        target.commdoctorAdd = Utils.findRequiredViewAsType(source, R.id.commdoctor_add, "field 'commdoctorAdd'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commPersonUsername = null;
        target.commdoctorSex = null;
        target.mCommdoctorType = null;
        target.commPersonId = null;
        target.commdoctorBirthdate = null;
        target.commPersonPhone = null;
        target.switchButton = null;
        target.commPersonArea = null;
        target.commdoctorAdd = null;

        // A later unbind sees null here and throws.
        this.target = null;
    }
}
