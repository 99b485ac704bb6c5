/*
 * Connects FamilyDoctorSignActivity's view fields to views found in a source view and clears them
 * again. The constructor looks up each id and assigns it to the matching field. unbind sets the
 * same eight fields to null and drops the target, so it may be called only once.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class FamilyDoctorSignActivity_ViewBinding<T extends FamilyDoctorSignActivity> implements Unbinder {
    /**
     * Held until unbind and then set to null, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public FamilyDoctorSignActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of a different type makes the lookup fail, and the quoted text
        // names the field in that error.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.activity_health_file_main_name, "field 'tv_name'", TextView.class);
        target.tv_shequ = Utils.findRequiredViewAsType(source, R.id.activity_health_file_main_age, "field 'tv_shequ'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_doctor_list_lv, "field 'listView'", ListView.class);
        target.tv_shequ_shuiyin = Utils.findRequiredViewAsType(source, R.id.activity_she_qu_doctor_list_watermark, "field 'tv_shequ_shuiyin'", ImageView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemTitle2 = Utils.findRequiredViewAsType(source, R.id.item_title2, "field 'itemTitle2'", TextView.class);
        target.re_shequ = Utils.findRequiredViewAsType(source, R.id.activity_health_file_main_layout_1, "field 're_shequ'", RelativeLayout.class);
        target.re_family_doctor = Utils.findRequiredViewAsType(source, R.id.activity_health_file_main_layout_2, "field 're_family_doctor'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_name = null;
        target.tv_shequ = null;
        target.listView = null;
        target.tv_shequ_shuiyin = null;
        target.itemTitle = null;
        target.itemTitle2 = null;
        target.re_shequ = null;
        target.re_family_doctor = null;

        this.target = null;
    }
}
