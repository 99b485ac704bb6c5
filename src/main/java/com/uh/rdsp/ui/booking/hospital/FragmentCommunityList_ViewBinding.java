/*
 * Binds the fl_container FrameLayout of FragmentCommunityList to mTreeContainer. unbind clears
 * that field and target, and it throws if called again.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class FragmentCommunityList_ViewBinding<T extends FragmentCommunityList> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCommunityList_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails at bind time if fl_container is missing from the layout or is not a FrameLayout.
    target.mTreeContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mTreeContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target becomes null at the end of unbind, so this check turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTreeContainer = null;

    this.target = null;
  }
}
