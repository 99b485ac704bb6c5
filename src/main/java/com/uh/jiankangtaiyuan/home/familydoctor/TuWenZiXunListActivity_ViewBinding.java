package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class TuWenZiXunListActivity$$ViewBinder<T extends TuWenZiXunListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_tu_wen_zi_xun_list_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.activity_tu_wen_zi_xun_list_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.base_empty_view_id, "field 'mTvWaterMark'");
    target.mTvWaterMark = finder.castView(view, R.id.base_empty_view_id, "field 'mTvWaterMark'");
  }

  /**
   * Clears both view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTvWaterMark = null;
  }
}
