/*
 * Copies a list, the layout_view text and three spinner text views of a
 * DoctorMainDoctorDynamicActivity into its fields and nulls them in unbind. The spinner fields are
 * typed as TextView, not as Spinner widgets, so the layout must declare TextViews or subclasses
 * under those ids.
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

public class DoctorMainDoctorDynamicActivity_ViewBinding<T extends DoctorMainDoctorDynamicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorMainDoctorDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", KJListView.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", TextView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", TextView.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", TextView.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.layoutView = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;

    this.target = null;
  }
}
