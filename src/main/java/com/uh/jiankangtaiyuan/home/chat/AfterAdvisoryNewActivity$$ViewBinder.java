/*
 * Binds the activity's listview field to the view with id activity_afteradvisory_new_listview, and
 * unbind clears it. The view is looked up as required, so if the layout lacks that id, bind fails
 * with a message naming field 'listview'.
 */
package com.uh.jiankangtaiyuan.home.chat;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class AfterAdvisoryNewActivity$$ViewBinder<T extends AfterAdvisoryNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_afteradvisory_new_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.activity_afteradvisory_new_listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
