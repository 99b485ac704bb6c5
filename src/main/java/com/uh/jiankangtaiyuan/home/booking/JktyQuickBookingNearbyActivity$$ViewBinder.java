package com.uh.jiankangtaiyuan.home.booking;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.uh.jiankangtaiyuan.R;

/**
 * Binds both views by id. findRequiredView fails if the inflated layout lacks either id.
 */
public class JktyQuickBookingNearbyActivity$$ViewBinder<T extends JktyQuickBookingNearbyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSearchEdit = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_et, "field 'mSearchEdit'"), R.id.search_et, "field 'mSearchEdit'"));
        target.mMapView = ((MapView) finder.castView((View) finder.findRequiredView(source, R.id.activity_quick_booking_nearby_map, "field 'mMapView'"), R.id.activity_quick_booking_nearby_map, "field 'mMapView'"));
    }

    @Override
    public void unbind(T target) {
        // Clears the references; the views are unusable through these fields afterwards.
        target.mSearchEdit = null;
        target.mMapView = null;
    }
}
