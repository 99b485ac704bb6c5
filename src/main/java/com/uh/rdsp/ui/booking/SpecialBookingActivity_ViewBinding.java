/*
 * ButterKnife view binding for SpecialBookingActivity. The constructor looks up each bound view id
 * inside the given root view and writes the view into the matching activity field. unbind sets
 * each of those fields to null and clears the stored target, so a binding can be unbound only
 * once.
 */
package com.uh.rdsp.ui.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.RoundedImageView;

public class SpecialBookingActivity_ViewBinding<T extends SpecialBookingActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; set to null by unbind, which marks the binding as
   * used up.
   */
  protected T target;

  @UiThread
  public SpecialBookingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mImgHead'", RoundedImageView.class);
    target.mTvDoctor = Utils.findRequiredViewAsType(source, R.id.book_doctor, "field 'mTvDoctor'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.book_position, "field 'mTvPosition'", TextView.class);
    target.mTvBookDate = Utils.findRequiredViewAsType(source, R.id.book_date, "field 'mTvBookDate'", TextView.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.book_hospital, "field 'mTvHospital'", TextView.class);
    target.mTvBookDep = Utils.findRequiredViewAsType(source, R.id.book_dep, "field 'mTvBookDep'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.book_price, "field 'mTvPrice'", TextView.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mTvMedcialcard = Utils.findRequiredViewAsType(source, R.id.tv_medcialcard, "field 'mTvMedcialcard'", TextView.class);
    target.mTvPersonCard = Utils.findRequiredViewAsType(source, R.id.tv_person_or_card, "field 'mTvPersonCard'", TextView.class);
    target.mTvPatient = Utils.findRequiredViewAsType(source, R.id.bookinfo_patient, "field 'mTvPatient'", TextView.class);
    target.mTvWarn = Utils.findRequiredViewAsType(source, R.id.activity_booking_msg, "field 'mTvWarn'", TextView.class);
    target.mBtnBooking = Utils.findRequiredViewAsType(source, R.id.btn_booking, "field 'mBtnBooking'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null leaves the activity holding no view references after unbinding.
    target.mImgHead = null;
    target.mTvDoctor = null;
    target.mTvPosition = null;
    target.mTvBookDate = null;
    target.mTvHospital = null;
    target.mTvBookDep = null;
    target.mTvPrice = null;
    target.mTvPerson = null;
    target.mTvMedcialcard = null;
    target.mTvPersonCard = null;
    target.mTvPatient = null;
    target.mTvWarn = null;
    target.mBtnBooking = null;

    // Clearing target last is what the null check above relies on to detect a repeated unbind.
    this.target = null;
  }
}
