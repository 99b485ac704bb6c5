package com.uh.jiankangtaiyuan.diseasearea.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.util.NoScrollGridView;

/**
 * Binds the five ViewHolder fields by id. A missing id in the row layout makes findRequiredView
 * fail, and a view of another type makes castView fail.
 */
public class ProblemFragmentAdapter$ViewHolder$$ViewBinder<T extends ProblemFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_fragment_answer_layout_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.adapter_fragment_answer_layout_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.adapter_fragment_answer_layout_time_addr, "field 'tv_timeAddr'");
    target.tv_timeAddr = (TextView) finder.castView(view, R.id.adapter_fragment_answer_layout_time_addr, "field 'tv_timeAddr'");
    view = finder.findRequiredView(source, R.id.adapter_fragment_answer_layout_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.adapter_fragment_answer_layout_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.adapter_fragment_answer_layout_replylayout, "field 'replyLayout'");
    target.replyLayout = (LinearLayout) finder.castView(view, R.id.adapter_fragment_answer_layout_replylayout, "field 'replyLayout'");
    view = finder.findRequiredView(source, R.id.adapter_fragment_answer_layout_gridView, "field 'gridView'");
    target.gridView = (NoScrollGridView) finder.castView(view, R.id.adapter_fragment_answer_layout_gridView, "field 'gridView'");
  }

  /**
   * Nulls every bound field so the holder drops its view references. The holder must be bound
   * again before it is used.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_timeAddr = null;
    target.tv_content = null;
    target.replyLayout = null;
    target.gridView = null;
  }
}
