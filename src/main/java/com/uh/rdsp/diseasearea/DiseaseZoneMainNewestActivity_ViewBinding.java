/*
 * Connects the activity's ask button field to its layout view through Butter Knife and clears it
 * again in unbind. The required lookup fails when the layout has no view with that id. unbind
 * drops the target at the end, so a second call throws instead of clearing anything twice.
 */
package com.uh.rdsp.diseasearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class DiseaseZoneMainNewestActivity_ViewBinding<T extends DiseaseZoneMainNewestActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DiseaseZoneMainNewestActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mAskBtn = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_main_new_btn, "field 'mAskBtn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAskBtn = null;

        this.target = null;
    }
}
