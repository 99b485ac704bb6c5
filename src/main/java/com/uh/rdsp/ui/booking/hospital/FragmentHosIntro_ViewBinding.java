/*
 * Binds the two text views of FragmentHosIntro, one for the hospital introduction and one for the
 * transit route, and unbind clears them. Both lookups must succeed when the binding is built, and
 * unbind may run only once.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class FragmentHosIntro_ViewBinding<T extends FragmentHosIntro> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentHosIntro_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in quotes in the message, if the id is missing or is
    // not a TextView.
    target.mHospitalIntro = Utils.findRequiredViewAsType(source, R.id.activity_hospitaldetail_new_top_ji_gou_jie_shao, "field 'mHospitalIntro'", TextView.class);
    target.mHospitalLuXian = Utils.findRequiredViewAsType(source, R.id.activity_hospitaldetail_new_top_cheng_che_lu_xian, "field 'mHospitalLuXian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call stops here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHospitalIntro = null;
    target.mHospitalLuXian = null;

    this.target = null;
  }
}
