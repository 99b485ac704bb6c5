/*
 * Binds the expert page's RecyclerView into the activity with ButterKnife, and clears it again on
 * a single call to unbind.
 */
package com.uh.rdsp.diseasearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class DiseaseZoneExpertActivity_ViewBinding<T extends DiseaseZoneExpertActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DiseaseZoneExpertActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_expert_listview, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
