/*
 * Attaches the six views of one adapter row to a DoctorDetailAdapter.ViewHolder: the constructor
 * looks each one up by id inside the row view and stores it in the holder, and unbind nulls them
 * again.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class DoctorDetailAdapter$ViewHolder_ViewBinding<T extends DoctorDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.doctorrank = Utils.findRequiredViewAsType(source, R.id.doctorrank, "field 'doctorrank'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivcheck = Utils.findRequiredViewAsType(source, R.id.ivcheck, "field 'ivcheck'", ImageView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hospital = null;
    target.doctorrank = null;
    target.price = null;
    target.iv = null;
    target.ivcheck = null;
    target.layoutPrice = null;

    this.target = null;
  }
}
