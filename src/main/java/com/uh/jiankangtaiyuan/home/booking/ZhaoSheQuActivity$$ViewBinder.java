package com.uh.jiankangtaiyuan.home.booking;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

/**
 * Binds the five views by id. Each one is required, so a layout missing any of these ids fails
 * here at bind time, not later when the field is used.
 */
public class ZhaoSheQuActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.booking.ZhaoSheQuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEdit'");
    target.mSearchEdit = (EditText) finder.castView(view, R.id.search_et, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.activity_zhao_she_qu_area_tv, "field 'mAreaTv'");
    target.mAreaTv = (TextView) finder.castView(view, R.id.activity_zhao_she_qu_area_tv, "field 'mAreaTv'");
    view = finder.findRequiredView(source, R.id.activity_zhao_she_qu_num, "field 'mSheQuNum'");
    target.mSheQuNum = (TextView) finder.castView(view, R.id.activity_zhao_she_qu_num, "field 'mSheQuNum'");
    view = finder.findRequiredView(source, R.id.activity_zhao_she_qu_listview, "field 'mLst'");
    target.mLst = (KJListView) finder.castView(view, R.id.activity_zhao_she_qu_listview, "field 'mLst'");
    view = finder.findRequiredView(source, R.id.activity_zhao_she_qu_watermark, "field 'mWatermark'");
    target.mWatermark = (LinearLayout) finder.castView(view, R.id.activity_zhao_she_qu_watermark, "field 'mWatermark'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference. Once unbind has run, these fields are null and must not be used.
    target.mSearchEdit = null;
    target.mAreaTv = null;
    target.mSheQuNum = null;
    target.mLst = null;
    target.mWatermark = null;
  }
}
