package com.uh.jiankangtaiyuan.diseasearea.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Fills the header holder's five fields from the first-row layout. The ids must match the Bind
 * annotations on FirstItemViewHolder.
 */
public class DiseaseZoneAskAnswerDetailAdapter$FirstItemViewHolder$$ViewBinder<T extends DiseaseZoneAskAnswerDetailAdapter.FirstItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time when the layout lacks the id or holds a view of another type,
    // so the layout and the holder must change together.
    view = finder.findRequiredView(source, R.id.adapter_activity_disease_zone_ask_answer_detail_name, "field 'tv_mainProblemName'");
    target.tv_mainProblemName = finder.castView(view, R.id.adapter_activity_disease_zone_ask_answer_detail_name, "field 'tv_mainProblemName'");
    view = finder.findRequiredView(source, R.id.adapter_activity_disease_zone_ask_answer_detail_time, "field 'tv_mainProblemTime'");
    target.tv_mainProblemTime = finder.castView(view, R.id.adapter_activity_disease_zone_ask_answer_detail_time, "field 'tv_mainProblemTime'");
    view = finder.findRequiredView(source, R.id.adapter_activity_disease_zone_ask_answer_detail_addr, "field 'tv_mainProblemAddr'");
    target.tv_mainProblemAddr = finder.castView(view, R.id.adapter_activity_disease_zone_ask_answer_detail_addr, "field 'tv_mainProblemAddr'");
    view = finder.findRequiredView(source, R.id.adapter_activity_disease_zone_ask_answer_detail_content, "field 'tv_mainProblemContent'");
    target.tv_mainProblemContent = finder.castView(view, R.id.adapter_activity_disease_zone_ask_answer_detail_content, "field 'tv_mainProblemContent'");
    view = finder.findRequiredView(source, R.id.adapter_activity_disease_zone_ask_answer_detail_gridView, "field 'tv_mainProblemGridView'");
    target.tv_mainProblemGridView = finder.castView(view, R.id.adapter_activity_disease_zone_ask_answer_detail_gridView, "field 'tv_mainProblemGridView'");
  }

  /**
   * Drops the view references held by the header holder.
   */
  @Override public void unbind(T target) {
    target.tv_mainProblemName = null;
    target.tv_mainProblemTime = null;
    target.tv_mainProblemAddr = null;
    target.tv_mainProblemContent = null;
    target.tv_mainProblemGridView = null;
  }
}
