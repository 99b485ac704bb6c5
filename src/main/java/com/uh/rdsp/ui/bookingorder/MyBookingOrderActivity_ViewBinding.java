/*
 * Binds MyBookingOrderActivity's refresh image, tab strip and view pager to its fields, and
 * attaches no listeners. unbind clears all three fields and then target, so a second call throws.
 */
package com.uh.rdsp.ui.bookingorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class MyBookingOrderActivity_ViewBinding<T extends MyBookingOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBookingOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Only the view is bound here; whatever the refresh image does on click is set up by the
    // activity.
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    // Typed as the support ViewPager, so the layout must use that class or a subclass of it under
    // this id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnRefresh = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
