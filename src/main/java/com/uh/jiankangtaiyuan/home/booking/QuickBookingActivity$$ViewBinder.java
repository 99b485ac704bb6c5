package com.uh.jiankangtaiyuan.home.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds the three TextViews by id. findRequiredView fails if the inflated layout lacks any of
 * them.
 */
public class QuickBookingActivity$$ViewBinder<T extends QuickBookingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvBookingTodayDateTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.booking_today_title, "field 'mTvBookingTodayDateTv'"), R.id.booking_today_title, "field 'mTvBookingTodayDateTv'"));
        target.mTvCity = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_provinces, "field 'mTvCity'"), R.id.tv_provinces, "field 'mTvCity'"));
        target.mTvTime = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'"));
    }

    /**
     * Clears the references, so the activity must not touch these views after unbinding.
     */
    @Override public void unbind(T target) {
        target.mTvBookingTodayDateTv = null;
        target.mTvCity = null;
        target.mTvTime = null;
    }
}
