/*
 * Copies three views of a TeSeActivity layout into its fields and clears them again. The
 * constructor looks each view up under the given source view on the main thread. unbind nulls the
 * same fields and drops the target, and any override of unbind must call it.
 */
package com.uh.rdsp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.KJListView;

public class TeSeActivity_ViewBinding<T extends TeSeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeSeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the stated class; the quoted text names
    // the field in that error.
    target.mLeftLv = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_left_lv, "field 'mLeftLv'", ListView.class);
    target.mRightLv = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_right_lv, "field 'mRightLv'", KJListView.class);
    target.mWatermark = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_watermark, "field 'mWatermark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftLv = null;
    target.mRightLv = null;
    target.mWatermark = null;

    this.target = null;
  }
}
