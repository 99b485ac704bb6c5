/*
 * Binds three TextViews of the quick booking screen to activity fields at construction and nulls
 * them in unbind; no listeners are involved.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class QuickBookingActivity_ViewBinding<T extends QuickBookingActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind.
     */
    protected T target;

    @UiThread
    public QuickBookingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvBookingTodayDateTv = Utils.findRequiredViewAsType(source, R.id.booking_today_title, "field 'mTvBookingTodayDateTv'", TextView.class);
        // mTvCity is read from the tv_provinces id, so the field and the id are named apart, and
        // both need checking when either is renamed.
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_provinces, "field 'mTvCity'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBookingTodayDateTv = null;
        target.mTvCity = null;
        target.mTvTime = null;

        this.target = null;
    }
}
