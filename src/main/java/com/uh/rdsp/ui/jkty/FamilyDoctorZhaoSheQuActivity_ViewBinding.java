/*
 * Finds FamilyDoctorZhaoSheQuActivity's title text, top layout, count text and search box and
 * stores them in its fields. unbind nulls them. No click handlers are bound.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class FamilyDoctorZhaoSheQuActivity_ViewBinding<T extends FamilyDoctorZhaoSheQuActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FamilyDoctorZhaoSheQuActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // base_title and search_et are also looked up by FamilyDoctorNearbyActivity's binding, so
        // both layouts must contain these ids with the same view types.
        target.mActTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'mActTitle'", TextView.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.activity_zhao_she_qu_top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mSheQuNum = Utils.findRequiredViewAsType(source, R.id.activity_zhao_she_qu_num, "field 'mSheQuNum'", TextView.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEdit'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, which would otherwise null fields a later binding may have set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mActTitle = null;
        target.mTopLayout = null;
        target.mSheQuNum = null;
        target.mSearchEdit = null;

        this.target = null;
    }
}
