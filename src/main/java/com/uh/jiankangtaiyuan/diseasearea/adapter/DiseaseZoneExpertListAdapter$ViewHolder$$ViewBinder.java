package com.uh.jiankangtaiyuan.diseasearea.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds the four ViewHolder fields by id. findRequiredView fails if the row layout lacks any of
 * these ids, and castView fails if a view has another type.
 */
public class DiseaseZoneExpertListAdapter$ViewHolder$$ViewBinder<T extends DiseaseZoneExpertListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_expert_head, "field 'iv_head'");
    target.iv_head = (ImageView) finder.castView(view, R.id.adapter_disease_zone_expert_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_expert_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.adapter_disease_zone_expert_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_expert_rank, "field 'tv_rank'");
    target.tv_rank = (TextView) finder.castView(view, R.id.adapter_disease_zone_expert_rank, "field 'tv_rank'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_expert_skill, "field 'tv_skill'");
    target.tv_skill = (TextView) finder.castView(view, R.id.adapter_disease_zone_expert_skill, "field 'tv_skill'");
  }

  /**
   * Clears every bound field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_rank = null;
    target.tv_skill = null;
  }
}
