/*
 * Binds the activity's six view fields from the inflated layout and clears them again. bind looks
 * up each id through the Finder, which fails when a view is missing, and casts it to the field's
 * type. unbind nulls the same fields so the views are no longer held after teardown.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;

import com.uh.jiankangtaiyuan.R;

public class FamilyDoctorZhaoSheQuActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.familydoctor.FamilyDoctorZhaoSheQuActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised if this id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, R.id.search_et, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.activity_zhao_she_qu_top_layout, "field 'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.activity_zhao_she_qu_top_layout, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.base_title, "field 'mActTitle'");
    target.mActTitle = finder.castView(view, R.id.base_title, "field 'mActTitle'");
    view = finder.findRequiredView(source, R.id.activity_zhao_she_qu_num, "field 'mSheQuNum'");
    target.mSheQuNum = finder.castView(view, R.id.activity_zhao_she_qu_num, "field 'mSheQuNum'");
    view = finder.findRequiredView(source, R.id.activity_zhao_she_qu_listview, "field 'mLst'");
    target.mLst = finder.castView(view, R.id.activity_zhao_she_qu_listview, "field 'mLst'");
    view = finder.findRequiredView(source, R.id.activity_zhao_she_qu_watermark, "field 'mWatermark'");
    target.mWatermark = finder.castView(view, R.id.activity_zhao_she_qu_watermark, "field 'mWatermark'");
  }

  @Override public void unbind(T target) {
    // Clears the same fields that bind assigns; any new binding needs a matching line here.
    target.mSearchEdit = null;
    target.mTopLayout = null;
    target.mActTitle = null;
    target.mSheQuNum = null;
    target.mLst = null;
    target.mWatermark = null;
  }
}
