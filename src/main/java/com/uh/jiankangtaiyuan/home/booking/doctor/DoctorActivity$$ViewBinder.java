/*
 * Connects DoctorActivity's mTvTodayDate and mLythasNextOrLast fields to views. bind finds each id
 * as a required view in source and casts it into the field, failing with the quoted field name if
 * the layout lacks that id. unbind sets both fields back to null.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class DoctorActivity$$ViewBinder<T extends DoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.todayDateTv, "field 'mTvTodayDate'");
    target.mTvTodayDate = finder.castView(view, R.id.todayDateTv, "field 'mTvTodayDate'");
    view = finder.findRequiredView(source, R.id.hasNextOrLast_layout, "field 'mLythasNextOrLast'");
    target.mLythasNextOrLast = finder.castView(view, R.id.hasNextOrLast_layout, "field 'mLythasNextOrLast'");
  }

  @Override public void unbind(T target) {
    target.mTvTodayDate = null;
    target.mLythasNextOrLast = null;
  }
}
