package com.uh.jiankangtaiyuan.diseasearea;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class ProblemFragment$$ViewBinder<T extends ProblemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required and fail binding if they are absent from the layout.
    view = finder.findRequiredView(source, R.id.fragment_answer_listview, "field 'mKJListView'");
    target.mKJListView = finder.castView(view, R.id.fragment_answer_listview, "field 'mKJListView'");
    view = finder.findRequiredView(source, R.id.fragment_answer_watermark, "field 'tv_waterwark'");
    target.tv_waterwark = finder.castView(view, R.id.fragment_answer_watermark, "field 'tv_waterwark'");
  }

  /**
   * After unbind both fields are null, so later callbacks must not use them.
   */
  @Override public void unbind(T target) {
    target.mKJListView = null;
    target.tv_waterwark = null;
  }
}
