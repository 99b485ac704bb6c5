/*
 * Extends the shared recycler-fragment binding for FragmentAssortHospitalList by adding the radio
 * group under rdg_btn. The base views are bound first, and the radio group field is cleared after
 * the base unbind.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment_ViewBinding;

public class FragmentAssortHospitalList_ViewBinding<T extends FragmentAssortHospitalList> extends BaseRecyViewFragment_ViewBinding<T> {
  @UiThread
  public FragmentAssortHospitalList_ViewBinding(final T target, View source) {
    // The base binding runs first, so target is set before this class adds its own field.
    super(target, source);

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rdg_btn, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Target is saved in a local before super.unbind(), and the radio group field is cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.mRadioGroup = null;
  }
}
