/*
 * Extends the shared recycler-fragment binding for FragmentTreat by adding the SwipeRefreshLayout
 * under id_swipe_ly. The base views are bound before it, and its field is cleared after the base
 * unbind.
 */
package com.uh.rdsp.ui.bookingorder;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment_ViewBinding;

public class FragmentTreat_ViewBinding<T extends FragmentTreat> extends BaseRecyViewFragment_ViewBinding<T> {
  @UiThread
  public FragmentTreat_ViewBinding(final T target, View source) {
    super(target, source);

    // Must be a SwipeRefreshLayout, or the lookup throws while the fragment's views are being
    // bound.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), and swipeLayout is cleared through that local.
    T target = this.target;
    super.unbind();

    target.swipeLayout = null;
  }
}
