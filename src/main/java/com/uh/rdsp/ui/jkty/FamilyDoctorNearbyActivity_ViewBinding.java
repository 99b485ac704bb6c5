/*
 * Finds FamilyDoctorNearbyActivity's title text, map view, search box and top layout and stores
 * them in its fields. unbind nulls them. No listeners are attached, so there is nothing else to
 * release. A missing id or a wrong view type makes the constructor throw.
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

import com.amap.api.maps2d.MapView;
import com.uh.rdsp.R;

public class FamilyDoctorNearbyActivity_ViewBinding<T extends FamilyDoctorNearbyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FamilyDoctorNearbyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mActTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'mActTitle'", TextView.class);
        // Only the reference is stored. Nothing here drives the map view's own lifecycle calls,
        // which stay with the activity.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.act_family_doctor_nearby_map, "field 'mMapView'", MapView.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEdit'", EditText.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.activity_family_doctor_nearby_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Throws on a second unbind, because target is already null then.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mActTitle = null;
        target.mMapView = null;
        target.mSearchEdit = null;
        target.mTopLayout = null;

        this.target = null;
    }
}
