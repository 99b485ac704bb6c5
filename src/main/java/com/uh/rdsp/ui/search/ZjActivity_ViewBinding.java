/*
 * Copies the title text and the two lists of a ZjActivity into its fields and nulls them in
 * unbind. Binding throws if any id is absent from the source view.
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

public class ZjActivity_ViewBinding<T extends ZjActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZjActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.leftLv = Utils.findRequiredViewAsType(source, R.id.left_lv, "field 'leftLv'", ListView.class);
    target.rightLv = Utils.findRequiredViewAsType(source, R.id.right_lv, "field 'rightLv'", KJListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.leftLv = null;
    target.rightLv = null;

    this.target = null;
  }
}
