/*
 * Binds HospitalTypeActivity's tab strip and view pager, and attaches click handlers to two more
 * views: topic_search calls searchClick with no arguments, and activity_hostype_distacesort calls
 * addTopic with the clicked view. The two clickable views are stored in their own fields, because
 * the activity does not keep them, and unbind uses those fields to remove the listeners.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class HospitalTypeActivity_ViewBinding<T extends HospitalTypeActivity> implements Unbinder {
  protected T target;

  private View viewtopicsearch;

  private View viewactivityhostypedistacesort;

  @UiThread
  public HospitalTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for both clickable views; each one is copied into its own field before
    // the local is assigned again.
    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The description names only a method, so no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.topic_search, "method 'searchClick'");
    viewtopicsearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // searchClick is called without the clicked view, unlike addTopic below.
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_hostype_distacesort, "method 'addTopic'");
    viewactivityhostypedistacesort = view;
    // A debouncing listener, so a quick double tap calls addTopic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTopic(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    // Both listeners are removed through the saved views before target is cleared, so neither
    // lambda can still call the activity.
    viewtopicsearch.setOnClickListener(null);
    viewtopicsearch = null;
    viewactivityhostypedistacesort.setOnClickListener(null);
    viewactivityhostypedistacesort = null;

    this.target = null;
  }
}
