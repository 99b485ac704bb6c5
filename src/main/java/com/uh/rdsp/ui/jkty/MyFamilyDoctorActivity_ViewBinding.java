/*
 * Attaches a MyFamilyDoctorActivity's views from the inflated source view and later detaches them.
 * The constructor finds one clickable view, keeps it in a private field and routes its clicks to
 * onFindTeamClick, then stores four display views in the activity's fields. unbind reverses both
 * steps and may run only once, since a second call finds target null and throws.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class MyFamilyDoctorActivity_ViewBinding<T extends MyFamilyDoctorActivity> implements Unbinder {
    protected T target;

    private View viewActFamilyDoctorNewTopFindFamilyTeam;

    @UiThread
    public MyFamilyDoctorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is what the lookup reports if the layout has no view with this
        // id, so a bad layout fails here in the constructor rather than later at first use.
        view = Utils.findRequiredView(source, R.id.act_family_doctor_new_top_find_family_team, "method 'onFindTeamClick'");
        viewActFamilyDoctorNewTopFindFamilyTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFindTeamClick();
            }
        });
        target.iv_health = Utils.findRequiredViewAsType(source, R.id.act_my_family_doctor_new_top_red_dian, "field 'iv_health'", ImageView.class);
        target.mTvFamilyNumber = Utils.findRequiredViewAsType(source, R.id.act_my_family_doctor_new_top_family_number, "field 'mTvFamilyNumber'", TextView.class);
        target.mTvHealthFile = Utils.findRequiredViewAsType(source, R.id.act_my_family_doctor_new_top_health_file, "field 'mTvHealthFile'", TextView.class);
        target.mTvHealthNotice = Utils.findRequiredViewAsType(source, R.id.act_my_family_doctor_new_top_health_notice, "field 'mTvHealthNotice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_health = null;
        target.mTvFamilyNumber = null;
        target.mTvHealthFile = null;
        target.mTvHealthNotice = null;

        // The listener captures the constructor's target parameter, not this.target, so it must be
        // removed here; otherwise a later click would still call the activity after its fields are
        // null.
        viewActFamilyDoctorNewTopFindFamilyTeam.setOnClickListener(null);
        viewActFamilyDoctorNewTopFindFamilyTeam = null;

        this.target = null;
    }
}
