package com.uh.jiankangtaiyuan.home.booking;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds the two lists and the watermark. findRequiredView throws if the layout lacks any of these
 * ids.
 */
public class TeSeActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.booking.TeSeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_search_by_disease_activity_new_left_lv, "field 'mLeftLv'");
    target.mLeftLv = finder.castView(view, R.id.activity_search_by_disease_activity_new_left_lv, "field 'mLeftLv'");
    view = finder.findRequiredView(source, R.id.activity_search_by_disease_activity_new_right_lv, "field 'mRightLv'");
    target.mRightLv = finder.castView(view, R.id.activity_search_by_disease_activity_new_right_lv, "field 'mRightLv'");
    view = finder.findRequiredView(source, R.id.activity_search_by_disease_activity_new_watermark, "field 'mWatermark'");
    target.mWatermark = finder.castView(view, R.id.activity_search_by_disease_activity_new_watermark, "field 'mWatermark'");
  }

  /**
   * Clears all three references so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLeftLv = null;
    target.mRightLv = null;
    target.mWatermark = null;
  }
}
