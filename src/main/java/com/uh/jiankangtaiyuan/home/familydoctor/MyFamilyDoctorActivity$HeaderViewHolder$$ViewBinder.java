/*
 * Fills the nine view fields of MyFamilyDoctorActivity.HeaderViewHolder from the inflated list
 * header. Each id is looked up in the source view, cast to the field's declared type and assigned.
 * unbind sets all nine back to null. ButterKnife.bind in the holder's constructor uses this
 * binder, so once construction succeeds every field already refers to a header view.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class MyFamilyDoctorActivity$HeaderViewHolder$$ViewBinder<T extends MyFamilyDoctorActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Every id here is required. If the header layout lacks one of these views, or holds one of a
    // different type, the whole bind fails with an error naming that field instead of leaving some
    // fields null.
    target.mTvBack = finder.castView((View) finder.findRequiredView(source, R.id.act_my_family_doctor_new_top_back, "field 'mTvBack'"), R.id.act_my_family_doctor_new_top_back, "field 'mTvBack'");
    target.mTvFindDoctor = finder.castView((View) finder.findRequiredView(source, R.id.act_my_family_doctor_new_top_find_doctor_tv, "field 'mTvFindDoctor'"), R.id.act_my_family_doctor_new_top_find_doctor_tv, "field 'mTvFindDoctor'");
    target.mTvFindSheQu = finder.castView((View) finder.findRequiredView(source, R.id.act_my_family_doctor_new_top_find_shequ_tv, "field 'mTvFindSheQu'"), R.id.act_my_family_doctor_new_top_find_shequ_tv, "field 'mTvFindSheQu'");
    target.mTvFamilyNumber = finder.castView((View) finder.findRequiredView(source, R.id.act_my_family_doctor_new_top_family_number, "field 'mTvFamilyNumber'"), R.id.act_my_family_doctor_new_top_family_number, "field 'mTvFamilyNumber'");
    target.mTvHealthFile = finder.castView((View) finder.findRequiredView(source, R.id.act_my_family_doctor_new_top_health_file, "field 'mTvHealthFile'"), R.id.act_my_family_doctor_new_top_health_file, "field 'mTvHealthFile'");
    target.mTvHealthNotice = finder.castView((View) finder.findRequiredView(source, R.id.act_my_family_doctor_new_top_health_notice, "field 'mTvHealthNotice'"), R.id.act_my_family_doctor_new_top_health_notice, "field 'mTvHealthNotice'");
    target.mLayoutWaterMark = finder.castView((View) finder.findRequiredView(source, R.id.act_my_family_doctor_new_top_watermark_layout, "field 'mLayoutWaterMark'"), R.id.act_my_family_doctor_new_top_watermark_layout, "field 'mLayoutWaterMark'");
    target.mGoQianYue = finder.castView((View) finder.findRequiredView(source, R.id.act_my_family_doctor_new_top_go_qian_yue, "field 'mGoQianYue'"), R.id.act_my_family_doctor_new_top_go_qian_yue, "field 'mGoQianYue'");
    target.mTopMore = finder.castView((View) finder.findRequiredView(source, R.id.act_my_family_doctor_new_top_more, "field 'mTopMore'"), R.id.act_my_family_doctor_new_top_more, "field 'mTopMore'");
  }

  @Override
  public void unbind(T target) {
    // After this, code that reads these fields gets null, including the activity's load callback,
    // which reads mLayoutWaterMark.
    target.mTvBack = null;
    target.mTvFindDoctor = null;
    target.mTvFindSheQu = null;
    target.mTvFamilyNumber = null;
    target.mTvHealthFile = null;
    target.mTvHealthNotice = null;
    target.mLayoutWaterMark = null;
    target.mGoQianYue = null;
    target.mTopMore = null;
  }
}
