/*
 * Connects NewProblemActivity's five view fields and its submit button to the inflated layout.
 * bind looks up each view by id, casts it into the matching target field, and attaches a debounced
 * click listener that calls submitClick. unbind nulls the same five fields so the activity stops
 * holding those views.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class NewProblemActivity$$ViewBinder<T extends NewProblemActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here, and the quoted
   * description names the field or method in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_addproblem_tv_zonename, "field 'mZoneName'");
    target.mZoneName = finder.castView(view, R.id.activity_addproblem_tv_zonename, "field 'mZoneName'");
    view = finder.findRequiredView(source, R.id.activity_addproblem_tv_hospital_name, "field 'mHospitalName'");
    target.mHospitalName = finder.castView(view, R.id.activity_addproblem_tv_hospital_name, "field 'mHospitalName'");
    view = finder.findRequiredView(source, R.id.activity_addproblem_tv_tip_content, "field 'mTipContent'");
    target.mTipContent = finder.castView(view, R.id.activity_addproblem_tv_tip_content, "field 'mTipContent'");
    view = finder.findRequiredView(source, R.id.activity_addproblem_et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.activity_addproblem_et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.activity_addproblem_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.activity_addproblem_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.submit, "method 'submitClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a rapid double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  /**
   * The submit button's listener stays attached; only the five field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mZoneName = null;
    target.mHospitalName = null;
    target.mTipContent = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
  }
}
