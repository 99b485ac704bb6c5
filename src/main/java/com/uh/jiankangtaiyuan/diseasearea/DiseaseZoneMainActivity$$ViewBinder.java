package com.uh.jiankangtaiyuan.diseasearea;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * Assigns the view fields and click handlers by id. Every lookup is required, so a layout missing
 * any of these ids fails inside bind. The fields must stay non-private for this class to set them.
 */
public class DiseaseZoneMainActivity$$ViewBinder<T extends DiseaseZoneMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_zone_pic, "field 'mZonePic'");
    target.mZonePic = finder.castView(view, R.id.activity_disease_zone_main_zone_pic, "field 'mZonePic'");
    view = finder.findRequiredView(source, R.id.activity_diseasearea_zone_name, "field 'mZoneName'");
    target.mZoneName = finder.castView(view, R.id.activity_diseasearea_zone_name, "field 'mZoneName'");
    view = finder.findRequiredView(source, R.id.activity_diseasearea_hospital_dept, "field 'mHospitalName'");
    target.mHospitalName = finder.castView(view, R.id.activity_diseasearea_hospital_dept, "field 'mHospitalName'");
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_answer, "field 'mAnswer' and method 'activity_my_dept_layout'");
    target.mAnswer = finder.castView(view, R.id.activity_disease_zone_main_answer, "field 'mAnswer'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.activity_my_dept_layout();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_knowledge, "field 'mDiseaseKnowledge' and method 'deptMenuClick'");
    target.mDiseaseKnowledge = finder.castView(view, R.id.activity_disease_zone_main_knowledge, "field 'mDiseaseKnowledge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deptMenuClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_campaign_listview, "field 'mCampaignListView'");
    target.mCampaignListView = finder.castView(view, R.id.activity_disease_zone_main_campaign_listview, "field 'mCampaignListView'");
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_campaign_recyclerview, "field 'mExpertRecyclerView'");
    target.mExpertRecyclerView = finder.castView(view, R.id.activity_disease_zone_main_campaign_recyclerview, "field 'mExpertRecyclerView'");
    // These three views get only a click listener, with no field.
    view = finder.findRequiredView(source, R.id.activity_diseasearea_hospital_insert_problem, "method 'insertProblem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.insertProblem();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_expert_layout, "method 'expertsList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.expertsList();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_disease_zone_activity_more_layout, "method 'loadMoreActivityNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loadMoreActivityNotice();
      }
    });
  }

  /**
   * Clears only the view fields. The click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mZonePic = null;
    target.mZoneName = null;
    target.mHospitalName = null;
    target.mAnswer = null;
    target.mDiseaseKnowledge = null;
    target.mCampaignListView = null;
    target.mExpertRecyclerView = null;
  }
}
