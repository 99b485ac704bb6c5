/*
 * Binds TsksIntroduceActivity's two HtmlTextView fields to their layout views in bind and clears
 * them in unbind.
 */
package com.uh.jiankangtaiyuan.service;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class TsksIntroduceActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.service.TsksIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as a required view and then cast, so a layout without either id fails
    // here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.activity_special_dept_detail_tv_1, "field 'mDeptDetailTv1'");
    target.mDeptDetailTv1 = finder.castView(view, R.id.activity_special_dept_detail_tv_1, "field 'mDeptDetailTv1'");
    view = finder.findRequiredView(source, R.id.activity_special_dept_detail_tv_2, "field 'mDeptDetailTv2'");
    target.mDeptDetailTv2 = finder.castView(view, R.id.activity_special_dept_detail_tv_2, "field 'mDeptDetailTv2'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the activity's references to its views.
    target.mDeptDetailTv1 = null;
    target.mDeptDetailTv2 = null;
  }
}
