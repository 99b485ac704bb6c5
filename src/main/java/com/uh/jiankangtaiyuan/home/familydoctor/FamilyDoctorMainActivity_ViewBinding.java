package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * Wires the two click handlers. findRequiredView throws if the layout lacks either id.
 */
public class FamilyDoctorMainActivity$$ViewBinder<T extends FamilyDoctorMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_family_doctor_main_btn, "method 'searchDoctorBtnClick'");
    // The debouncing listener drops a second click in the same frame, so a double tap opens only
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.searchDoctorBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_family_doctor_main_jump, "method 'jumpTvClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.jumpTvClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
