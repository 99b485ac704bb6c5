package com.uh.rdsp.ui.bookingorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class FragmentTreat_ViewBinding<T extends FragmentTreat> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentTreat_ViewBinding(final T target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeLayout = null;

    this.target = null;
  }
}
