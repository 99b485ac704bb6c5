/*
 * Binds the nine view fields of UpdateCommPersonActivity20111126: three EditText, five TextView
 * and one Button. Their ids carry the activity_updatecommdoctor_20161126 prefix, apart from
 * commdoctor_add, which UpdateCommPersonActivity_ViewBinding also uses. unbind nulls the same nine
 * fields, then the target. Every field bound here must also be cleared there, or the activity
 * keeps a view past unbind.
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

public class UpdateCommPersonActivity20111126_ViewBinding<T extends UpdateCommPersonActivity20111126> implements Unbinder {
    protected T target;

    @UiThread
    public UpdateCommPersonActivity20111126_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view there
        // is not an EditText.
        target.commPersonUsername = Utils.findRequiredViewAsType(source, R.id.activity_updatecommdoctor_20161126_name_tv, "field 'commPersonUsername'", EditText.class);
        target.commdoctorSex = Utils.findRequiredViewAsType(source, R.id.activity_updatecommdoctor_20161126_sex_tv, "field 'commdoctorSex'", TextView.class);
        target.mCommdoctorType = Utils.findRequiredViewAsType(source, R.id.activity_updatecommdoctor_20161126_type_tv, "field 'mCommdoctorType'", TextView.class);
        target.commPersonId = Utils.findRequiredViewAsType(source, R.id.activity_updatecommdoctor_20161126_idcard_edit, "field 'commPersonId'", EditText.class);
        target.commdoctorBirthdate = Utils.findRequiredViewAsType(source, R.id.activity_updatecommdoctor_20161126_date_edit, "field 'commdoctorBirthdate'", TextView.class);
        target.commPersonPhone = Utils.findRequiredViewAsType(source, R.id.activity_updatecommdoctor_20161126_phone_edit, "field 'commPersonPhone'", EditText.class);
        // switchButton is typed TextView here, so any TextView subclass, a Button included, is
        // accepted under this id.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.activity_updatecommdoctor_20161126_switchButton, "field 'switchButton'", TextView.class);
        target.commPersonArea = Utils.findRequiredViewAsType(source, R.id.activity_updatecommdoctor_20161126_addr_edit, "field 'commPersonArea'", TextView.class);
        target.commdoctorAdd = Utils.findRequiredViewAsType(source, R.id.commdoctor_add, "field 'commdoctorAdd'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so this call throws.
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

        // Cleared last so the check above can detect a repeat.
        this.target = null;
    }
}
