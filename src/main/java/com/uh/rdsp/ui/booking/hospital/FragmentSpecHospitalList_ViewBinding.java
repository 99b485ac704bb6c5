/*
 * Binds the expandable hospital list of FragmentSpecHospitalList to mListView, and unbind clears
 * that field. A missing or mistyped elistview_hos view makes the binding fail when it is built.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class FragmentSpecHospitalList_ViewBinding<T extends FragmentSpecHospitalList> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentSpecHospitalList_ViewBinding(final T target, View source) {
    this.target = target;

    // Checked as an ExpandableListView, so a plain ListView under this id makes the binding throw.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.elistview_hos, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind usable once only; the second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
