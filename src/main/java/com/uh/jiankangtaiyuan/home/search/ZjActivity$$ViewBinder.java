package com.uh.jiankangtaiyuan.home.search;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

public class ZjActivity$$ViewBinder<T extends ZjActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up title, leftLv and rightLv in source. findRequiredView fails if the layout lacks any
   * of these ids, and castView fails if a view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.left_lv, "field 'leftLv'");
    target.leftLv = (ListView) finder.castView(view, R.id.left_lv, "field 'leftLv'");
    view = finder.findRequiredView(source, R.id.right_lv, "field 'rightLv'");
    target.rightLv = (KJListView) finder.castView(view, R.id.right_lv, "field 'rightLv'");
  }

  /**
   * Clears the three view fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.leftLv = null;
    target.rightLv = null;
  }
}
