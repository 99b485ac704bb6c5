/*
 * Binds the two ListViews of a SearchByDeptActivity, the left and right lists, into its fields and
 * clears them on unbind. The constructor throws IllegalStateException if either id is missing or
 * not a ListView. Calling unbind a second time throws because target is already null.
 */
package com.uh.rdsp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class SearchByDeptActivity_ViewBinding<T extends SearchByDeptActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchByDeptActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mDeptLeftListView = Utils.findRequiredViewAsType(source, R.id.activity_search_by_dept__left_listview, "field 'mDeptLeftListView'", ListView.class);
    target.mDeptRightListView = Utils.findRequiredViewAsType(source, R.id.activity_search_by_dept__right_listview, "field 'mDeptRightListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDeptLeftListView = null;
    target.mDeptRightListView = null;

    this.target = null;
  }
}
