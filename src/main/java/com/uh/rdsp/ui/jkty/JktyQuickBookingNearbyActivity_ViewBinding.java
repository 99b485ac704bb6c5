/*
 * Binds the nearby-booking screen's search field and its 2D map view by id, and clears both on
 * unbind.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.uh.rdsp.R;

public class JktyQuickBookingNearbyActivity_ViewBinding<T extends JktyQuickBookingNearbyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public JktyQuickBookingNearbyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEdit'", EditText.class);
        // The lookup checks for the maps2d MapView class, so a map from another map package under
        // this id fails at bind time.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.activity_quick_booking_nearby_map, "field 'mMapView'", MapView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchEdit = null;
        // Nulling the field calls nothing on the map view itself.
        target.mMapView = null;

        this.target = null;
    }
}
