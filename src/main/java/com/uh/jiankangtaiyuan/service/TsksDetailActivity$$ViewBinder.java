package com.uh.jiankangtaiyuan.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * findRequiredView fails when the layout lacks any of these ids, so every id bound here must stay
 * in activity_service_tsks_detail_layout.
 */
public class TsksDetailActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.service.TsksDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_tsks_deptname, "field 'mDeptName'");
    target.mDeptName = finder.castView(view, R.id.activity_tsks_deptname, "field 'mDeptName'");
    view = finder.findRequiredView(source, R.id.activity_tsks_hospitalname, "field 'mHospitalName'");
    target.mHospitalName = finder.castView(view, R.id.activity_tsks_hospitalname, "field 'mHospitalName'");
    view = finder.findRequiredView(source, R.id.activity_tsks_introduction, "field 'mIntroduction'");
    target.mIntroduction = finder.castView(view, R.id.activity_tsks_introduction, "field 'mIntroduction'");
    view = finder.findRequiredView(source, R.id.activity_tsks_bg_img, "field 'mBgImg'");
    target.mBgImg = finder.castView(view, R.id.activity_tsks_bg_img, "field 'mBgImg'");
    view = finder.findRequiredView(source, R.id.jbzq_tv, "field 'mJbzqTv'");
    target.mJbzqTv = finder.castView(view, R.id.jbzq_tv, "field 'mJbzqTv'");
    view = finder.findRequiredView(source, R.id.activity_tsks_ksdt_listview, "field 'mDeptDynamicListView'");
    target.mDeptDynamicListView = finder.castView(view, R.id.activity_tsks_ksdt_listview, "field 'mDeptDynamicListView'");
    view = finder.findRequiredView(source, R.id.activity_tsks_layout, "method 'tsksClick'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not start
    // TsksIntroduceActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.tsksClick();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.mDeptName = null;
    target.mHospitalName = null;
    target.mIntroduction = null;
    target.mBgImg = null;
    target.mJbzqTv = null;
    target.mDeptDynamicListView = null;
  }
}
