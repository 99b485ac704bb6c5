package com.uh.rdsp.ui.booking.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class FragmentAssortHospitalList_ViewBinding<T extends FragmentAssortHospitalList> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentAssortHospitalList_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rdg_btn, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioGroup = null;

    this.target = null;
  }
}
