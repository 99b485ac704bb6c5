/*
 * Binds views from a source layout into the view fields of a BookingActivity1_5 and later releases
 * them. The constructor looks up sixteen views by resource id and assigns each to its field on the
 * target. unbind() nulls those fields and drops the target reference, so it can succeed only once.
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

public class BookingActivity1_5_ViewBinding<T extends BookingActivity1_5> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings are already
   * released.
   */
  protected T target;

  @UiThread
  public BookingActivity1_5_ViewBinding(T target, View source) {
    this.target = target;

    // The head image is bound as RoundedImageView, so the view with this id must be that class.
    // The rest are TextViews except the Button at the end.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mImgHead'", RoundedImageView.class);
    target.mTvDoctor = Utils.findRequiredViewAsType(source, R.id.book_doctor, "field 'mTvDoctor'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.book_position, "field 'mTvPosition'", TextView.class);
    target.mTvBookDate = Utils.findRequiredViewAsType(source, R.id.book_date, "field 'mTvBookDate'", TextView.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.book_hospital, "field 'mTvHospital'", TextView.class);
    target.mTvBookDep = Utils.findRequiredViewAsType(source, R.id.book_dep, "field 'mTvBookDep'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.book_price, "field 'mTvPrice'", TextView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.book_getnumadd, "field 'mTvPlace'", TextView.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mTvMedcialcard = Utils.findRequiredViewAsType(source, R.id.tv_medcialcard, "field 'mTvMedcialcard'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.bookinfo_type, "field 'mTvType'", TextView.class);
    target.mTvSocialsecurity = Utils.findRequiredViewAsType(source, R.id.bookinfo_socialsecurity, "field 'mTvSocialsecurity'", TextView.class);
    target.mTvPersonCard = Utils.findRequiredViewAsType(source, R.id.tv_person_or_card, "field 'mTvPersonCard'", TextView.class);
    target.mTvPatient = Utils.findRequiredViewAsType(source, R.id.bookinfo_patient, "field 'mTvPatient'", TextView.class);
    target.mTvWarn = Utils.findRequiredViewAsType(source, R.id.activity_booking_msg, "field 'mTvWarn'", TextView.class);
    target.mBtnBooking = Utils.findRequiredViewAsType(source, R.id.btn_booking, "field 'mBtnBooking'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently nulling fields again, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgHead = null;
    target.mTvDoctor = null;
    target.mTvPosition = null;
    target.mTvBookDate = null;
    target.mTvHospital = null;
    target.mTvBookDep = null;
    target.mTvPrice = null;
    target.mTvPlace = null;
    target.mTvPerson = null;
    target.mTvMedcialcard = null;
    target.mTvType = null;
    target.mTvSocialsecurity = null;
    target.mTvPersonCard = null;
    target.mTvPatient = null;
    target.mTvWarn = null;
    target.mBtnBooking = null;

    // Dropping the reference releases the activity and makes any later unbind() throw.
    this.target = null;
  }
}
