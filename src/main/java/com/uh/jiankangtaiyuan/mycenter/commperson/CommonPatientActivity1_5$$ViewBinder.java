package com.uh.jiankangtaiyuan.mycenter.commperson;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds the three annotated views of CommonPatientActivity1_5. findRequiredView fails with the
 * quoted field name if the layout lacks an id.
 */
public class CommonPatientActivity1_5$$ViewBinder<T extends com.uh.jiankangtaiyuan.mycenter.commperson.CommonPatientActivity1_5> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_right_arrow_iv, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.base_right_arrow_iv, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.commdoctor_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.commdoctor_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.activity_commdoctor1_5_watermark, "field 'mWaterMark'");
    target.mWaterMark = finder.castView(view, R.id.activity_commdoctor1_5_watermark, "field 'mWaterMark'");
  }

  @Override
  public void unbind(T target) {
    // Clears the bound views so the activity stops referencing them after unbind.
    target.mIvAdd = null;
    target.listView = null;
    target.mWaterMark = null;
  }
}
