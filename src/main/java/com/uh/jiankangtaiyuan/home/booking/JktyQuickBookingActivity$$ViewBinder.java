/*
 * Binds JktyQuickBookingActivity's two date and area TextViews and connects seven tappable views
 * to its click handlers, in the form of a ButterKnife view binder. bind looks each view up in the
 * source by resource id, then either stores it in a target field or sets a click listener that
 * calls a target method. unbind undoes only the field half, so the click listeners stay on their
 * views after unbinding.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * The type bound on T lets this binder write the target's package-visible fields and call its
 * click methods directly.
 */
public class JktyQuickBookingActivity$$ViewBinder<T extends JktyQuickBookingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and it uses the quoted
        // description in the error message, so the layout must contain every id bound here.
        view = (View) finder.findRequiredView(source, R.id.tv_provinces, "field 'mTvCity'");
        // castView checks the view's type, and its description names the field it is being cast
        // for.
        target.mTvCity = (TextView) finder.castView(view, R.id.tv_provinces, "field 'mTvCity'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.act_quick_booking_new_find_doctor_tv, "method 'onFindDoctorClick'");
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open the
        // target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFindDoctorClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.act_quick_booking_new_find_shequ_tv, "method 'onFindSheQuClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFindSheQuClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.act_quick_booking_new_nearby_tv, "method 'onNearbyClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNearbyClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.act_quick_booking_new_te_se_tv, "method 'teseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.teseClick();
            }
        });
        // The view with the zhen_zhuang id calls positionClick, which opens the self-test
        // diagnosis screen.
        view = (View) finder.findRequiredView(source, R.id.act_quick_booking_new_zhen_zhuang_tv, "method 'positionClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.positionClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.act_quick_booking_new_ke_shi_tv, "method 'searchByDeptClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.searchByDeptClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.act_quick_booking_new_ji_bing_tv, "method 'diseaseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.diseaseClick();
            }
        });
    }

    /**
     * Only the two fields are cleared, and nothing else is touched.
     */
    @Override
    public void unbind(T target) {
        target.mTvCity = null;
        target.mTvTime = null;
    }
}
