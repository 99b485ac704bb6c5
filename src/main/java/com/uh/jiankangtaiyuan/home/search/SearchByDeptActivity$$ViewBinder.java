/*
 * Looks up the activity's two department list views by resource id and stores them in its fields,
 * then clears those fields on unbind. findRequiredView fails with the quoted field description if
 * a view is absent, and castView checks that the view is a ListView.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class SearchByDeptActivity$$ViewBinder<T extends SearchByDeptActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.activity_search_by_dept__left_listview, "field 'mDeptLeftListView'");
    target.mDeptLeftListView = (ListView) finder.castView(view, R.id.activity_search_by_dept__left_listview, "field 'mDeptLeftListView'");
    view = finder.findRequiredView(source, R.id.activity_search_by_dept__right_listview, "field 'mDeptRightListView'");
    target.mDeptRightListView = (ListView) finder.castView(view, R.id.activity_search_by_dept__right_listview, "field 'mDeptRightListView'");
  }

  /**
   * Setting both fields to null drops the view references, so the activity no longer holds them
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mDeptLeftListView = null;
    target.mDeptRightListView = null;
  }
}
