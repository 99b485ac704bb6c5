/*
 * Connects a MyFamilyDoctorActivity to its layout. bind looks up three views by id, casts each one
 * to its field's type and stores it. It then attaches click listeners that pass taps on two other
 * views to searchDoctorBtnClick and jumpTvClick. unbind clears only the three view fields.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class MyFamilyDoctorActivity$$ViewBinder<T extends MyFamilyDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field when the id is missing from the
    // source. castView fails the same way when the view has a different type, so a layout change
    // shows up at bind time.
    target.mRelavIntroduceTitle = finder.castView((View) finder.findRequiredView(source, R.id.activity_my_family_doctor_new_introduce_title_layout, "field 'mRelavIntroduceTitle'"), R.id.activity_my_family_doctor_new_introduce_title_layout, "field 'mRelavIntroduceTitle'");
    target.mScrollIntroduce = finder.castView((View) finder.findRequiredView(source, R.id.activity_my_family_doctor_new_introduce, "field 'mScrollIntroduce'"), R.id.activity_my_family_doctor_new_introduce, "field 'mScrollIntroduce'");
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.activity_my_family_doctor_new_listview, "field 'mListView'"), R.id.activity_my_family_doctor_new_listview, "field 'mListView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_family_doctor_main_btn, "method 'searchDoctorBtnClick'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap opens the doctor list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchDoctorBtnClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity_family_doctor_main_jump, "method 'jumpTvClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpTvClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners attached in bind stay on their views; only the stored references are
    // dropped.
    target.mRelavIntroduceTitle = null;
    target.mScrollIntroduce = null;
    target.mListView = null;
  }
}
