/*
 * Connects TeamSignDetailActivity's annotated view fields to the views in an inflated layout, and
 * routes the sign button's clicks to onSignClick. The constructor does all lookups at once, so a
 * missing or wrongly typed view fails as soon as binding starts, not when the view is first used.
 * unbind sets every field back to null and removes the button's listener. It may run only once,
 * because the cleared target marks the binding as finished.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.CircleImageView;

public class TeamSignDetailActivity_ViewBinding<T extends TeamSignDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which later treats null as "already cleared".
     */
    protected T target;
    /**
     * Kept so unbind can remove the click listener after the field on the target has been cleared.
     */
    private View signButtonView;

    @UiThread
    public TeamSignDetailActivity_ViewBinding(final T bindingTarget, View source) {
        this.target = bindingTarget;
        // Throws when the id is missing from the layout or the view has another type; the quoted
        // text names the field in that error.
        bindingTarget.imageView_info = Utils.findRequiredViewAsType(source, R.id.activity_my_doctor_iv, "field 'imageView_info'", CircleImageView.class);
        bindingTarget.imageView_image = Utils.findRequiredViewAsType(source, R.id.activity_my_family_iv, "field 'imageView_image'", CircleImageView.class);
        bindingTarget.mTvDoctorName = Utils.findRequiredViewAsType(source, R.id.activity_doctor_name_tv, "field 'mTvDoctorName'", TextView.class);
        bindingTarget.mTvName = Utils.findRequiredViewAsType(source, R.id.activity_family_name_tv, "field 'mTvName'", TextView.class);
        bindingTarget.mTvHosName = Utils.findRequiredViewAsType(source, R.id.activity_doctor_info_tv, "field 'mTvHosName'", TextView.class);
        bindingTarget.mTvSpecil = Utils.findRequiredViewAsType(source, R.id.tv_specil, "field 'mTvSpecil'", TextView.class);
        bindingTarget.mUserState = Utils.findRequiredViewAsType(source, R.id.activity_family_name_tv_state, "field 'mUserState'", TextView.class);
        bindingTarget.re_chengyuan = Utils.findRequiredViewAsType(source, R.id.chengyuan_re, "field 're_chengyuan'", RelativeLayout.class);
        bindingTarget.re_guwen = Utils.findRequiredViewAsType(source, R.id.guwen_re, "field 're_guwen'", RelativeLayout.class);
        bindingTarget.recy_entiy = Utils.findRequiredViewAsType(source, R.id.activity_search_by_doc_recyclerview, "field 'recy_entiy'", RecyclerView.class);
        bindingTarget.li_shuiyin_chengyuan = Utils.findRequiredViewAsType(source, R.id.tv_shuiyin_layout, "field 'li_shuiyin_chengyuan'", LinearLayout.class);
        bindingTarget.recy_fuwuguwen = Utils.findRequiredViewAsType(source, R.id.activity_search_by_doc_recyclerview2, "field 'recy_fuwuguwen'", RecyclerView.class);
        bindingTarget.li_shuiyin_fuwuguwen = Utils.findRequiredViewAsType(source, R.id.tv_shuiyin_layout1, "field 'li_shuiyin_fuwuguwen'", LinearLayout.class);
        bindingTarget.recy_fuwubao = Utils.findRequiredViewAsType(source, R.id.activity_search_by_doc_recyclerview3, "field 'recy_fuwubao'", RecyclerView.class);
        // One lookup serves both the mSignBtn field and its click handler, so the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.activity_family_doctor_service_btn, "field 'mSignBtn' and method 'onSignClick'");
        bindingTarget.mSignBtn = Utils.castView(view, R.id.activity_family_doctor_service_btn, "field 'mSignBtn'", Button.class);
        signButtonView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps calls onSignClick,
        // and opens its dialog, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bindingTarget.onSignClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView_info = null;
        target.imageView_image = null;
        target.mTvDoctorName = null;
        target.mTvName = null;
        target.mTvHosName = null;
        target.mTvSpecil = null;
        target.mUserState = null;
        target.re_chengyuan = null;
        target.re_guwen = null;
        target.recy_entiy = null;
        target.li_shuiyin_chengyuan = null;
        target.recy_fuwuguwen = null;
        target.li_shuiyin_fuwuguwen = null;
        target.recy_fuwubao = null;
        target.mSignBtn = null;

        // Removes the listener so the button no longer calls the activity after unbinding.
        signButtonView.setOnClickListener(null);
        signButtonView = null;

        this.target = null;
    }
}
