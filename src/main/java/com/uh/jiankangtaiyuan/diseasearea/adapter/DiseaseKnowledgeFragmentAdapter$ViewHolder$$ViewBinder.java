package com.uh.jiankangtaiyuan.diseasearea.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Fills the ViewHolder fields from the row view. Each id here matches a Bind annotation on the
 * holder, and the view's type in the layout must match the field's type.
 */
public class DiseaseKnowledgeFragmentAdapter$ViewHolder$$ViewBinder<T extends DiseaseKnowledgeFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and castView fails when the view has
    // another type.
    view = finder.findRequiredView(source, R.id.adapter_disease_knowledge_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.adapter_disease_knowledge_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.adapter_disease_knowledge_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.adapter_disease_knowledge_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.adapter_disease_knowledge_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.adapter_disease_knowledge_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.adapter_disease_knowledge_hospital, "field 'tv_hospital'");
    target.tv_hospital = finder.castView(view, R.id.adapter_disease_knowledge_hospital, "field 'tv_hospital'");
    view = finder.findRequiredView(source, R.id.adapter_disease_knowledge_dept, "field 'tv_dept'");
    target.tv_dept = finder.castView(view, R.id.adapter_disease_knowledge_dept, "field 'tv_dept'");
    view = finder.findRequiredView(source, R.id.adapter_disease_knowledge_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.adapter_disease_knowledge_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.adapter_disease_knowledge_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.adapter_disease_knowledge_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.adapter_disease_knowledge_pic, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.adapter_disease_knowledge_pic, "field 'gridView'");
  }

  /**
   * Clears every bound field so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_hospital = null;
    target.tv_dept = null;
    target.tv_title = null;
    target.tv_content = null;
    target.gridView = null;
  }
}
