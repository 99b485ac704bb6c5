/*
 * Copies a FragmentDynamic's KJListView and its layout_view TextView into mKlst and mLayoutView
 * and nulls them on unbind. Both lookups run against the source view the fragment passes in, which
 * must hold both ids or binding throws.
 */
package com.uh.rdsp.ui.ysdt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.KJListView;

public class FragmentDynamic_ViewBinding<T extends FragmentDynamic> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentDynamic_ViewBinding(final T target, View source) {
    this.target = target;

    target.mKlst = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mKlst'", KJListView.class);
    target.mLayoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'mLayoutView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mKlst = null;
    target.mLayoutView = null;

    this.target = null;
  }
}
