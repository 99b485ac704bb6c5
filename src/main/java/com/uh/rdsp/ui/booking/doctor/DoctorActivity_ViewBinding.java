/*
 * Binds a tab bar, a pager and a list into a DoctorActivity, and sends taps on the back and
 * forward images to onBeforeClick and onNextClick. The constructor looks up views by id under the
 * root and attaches debouncing listeners. It saves the two image views so unbind can detach their
 * listeners. unbind then clears fields and listeners and throws if run twice.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class DoctorActivity_ViewBinding<T extends DoctorActivity> implements Unbinder {
  protected T target;

  private View viewimgback;

  private View viewimgforward;

  @UiThread
  public DoctorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The two images have no activity field, so they are kept only in viewimgback and
    // viewimgforward for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBeforeClick'");
    viewimgback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeforeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_forward, "method 'onNextClick'");
    viewimgforward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  /**
   * Detaches both listeners because they capture target, then drops the target itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRecyclerView = null;

    viewimgback.setOnClickListener(null);
    viewimgback = null;
    viewimgforward.setOnClickListener(null);
    viewimgforward = null;

    this.target = null;
  }
}
