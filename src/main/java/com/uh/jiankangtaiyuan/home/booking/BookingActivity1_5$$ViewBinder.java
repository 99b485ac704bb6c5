/*
 * Binds the booking confirmation screen's view fields to views found in a source by resource id.
 * It also wires the hint-message view's click to the activity's onHintMsgClick through
 * ButterKnife's debouncing listener. bind must run before any of these fields are read, and unbind
 * sets every field that bind filled back to null.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

/**
 * Typed on BookingActivity1_5 so it can assign the activity's package-visible fields directly,
 * without reflection.
 */
public class BookingActivity1_5$$ViewBinder<T extends BookingActivity1_5> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each assignment looks up a required view by id and casts it to the field's declared
        // type. The quoted description only goes into ButterKnife's error message, which it throws
        // when a required view is absent.
        target.mImgHead = finder.castView((View) finder.findRequiredView(source, R.id.head, "field 'mImgHead'"), R.id.head, "field 'mImgHead'");
        target.mTvDoctor = finder.castView((View) finder.findRequiredView(source, R.id.book_doctor, "field 'mTvDoctor'"), R.id.book_doctor, "field 'mTvDoctor'");
        target.mTvPosition = finder.castView((View) finder.findRequiredView(source, R.id.book_position, "field 'mTvPosition'"), R.id.book_position, "field 'mTvPosition'");
        target.mTvBookDate = finder.castView((View) finder.findRequiredView(source, R.id.book_date, "field 'mTvBookDate'"), R.id.book_date, "field 'mTvBookDate'");
        target.mTvHospital = finder.castView((View) finder.findRequiredView(source, R.id.book_hospital, "field 'mTvHospital'"), R.id.book_hospital, "field 'mTvHospital'");
        target.mTvBookDep = finder.castView((View) finder.findRequiredView(source, R.id.book_dep, "field 'mTvBookDep'"), R.id.book_dep, "field 'mTvBookDep'");
        target.mTvPrice = finder.castView((View) finder.findRequiredView(source, R.id.book_price, "field 'mTvPrice'"), R.id.book_price, "field 'mTvPrice'");
        target.mTvPlace = finder.castView((View) finder.findRequiredView(source, R.id.book_getnumadd, "field 'mTvPlace'"), R.id.book_getnumadd, "field 'mTvPlace'");
        target.mTvPerson = finder.castView((View) finder.findRequiredView(source, R.id.tv_person, "field 'mTvPerson'"), R.id.tv_person, "field 'mTvPerson'");
        target.mTvMedcialcard = finder.castView((View) finder.findRequiredView(source, R.id.tv_medcialcard, "field 'mTvMedcialcard'"), R.id.tv_medcialcard, "field 'mTvMedcialcard'");
        target.mTvType = finder.castView((View) finder.findRequiredView(source, R.id.bookinfo_type, "field 'mTvType'"), R.id.bookinfo_type, "field 'mTvType'");
        target.mTvSocialsecurity = finder.castView((View) finder.findRequiredView(source, R.id.bookinfo_socialsecurity, "field 'mTvSocialsecurity'"), R.id.bookinfo_socialsecurity, "field 'mTvSocialsecurity'");
        target.mTvPersonCard = finder.castView((View) finder.findRequiredView(source, R.id.tv_person_or_card, "field 'mTvPersonCard'"), R.id.tv_person_or_card, "field 'mTvPersonCard'");
        target.mTvPatient = finder.castView((View) finder.findRequiredView(source, R.id.bookinfo_patient, "field 'mTvPatient'"), R.id.bookinfo_patient, "field 'mTvPatient'");
        // This view is looked up once and used for both the field and the click listener, so its
        // description names both.
        View view = (View) finder.findRequiredView(source, R.id.activity_booking_msg, "field 'mTvWarn' and method 'onHintMsgClick'");
        target.mTvWarn = finder.castView(view, R.id.activity_booking_msg, "field 'mTvWarn'");
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps opens the notice
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHintMsgClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set in bind stays attached to
        // the view itself.
        target.mTvWarn = null;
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
    }
}
