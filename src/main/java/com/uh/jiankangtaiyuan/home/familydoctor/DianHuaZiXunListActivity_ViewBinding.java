package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class DianHuaZiXunListActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.familydoctor.DianHuaZiXunListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so both views must exist in the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.activity_dian_hua_zi_xun_list_listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.activity_dian_hua_zi_xun_list_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.base_empty_view_id, "field 'mTvWaterMark'");
    target.mTvWaterMark = (TextView) finder.castView(view, R.id.base_empty_view_id, "field 'mTvWaterMark'");
  }

  /**
   * Clearing the fields stops the activity from holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTvWaterMark = null;
  }
}
