/*
 * Binds the hospital binding form: eight views go to activity fields, and three views get click
 * listeners that call into the activity, with the hospital text box filling both roles. The
 * clickable views are held in view1 to view3 so unbind can detach their listeners after nulling
 * the fields, and target is cleared last so a repeat unbind throws.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.MyPagerGalleryView;

public class BindingActivity_ViewBinding<T extends BindingActivity> implements Unbinder {
    protected T target;

    /**
     * Hold the three clickable views in the order they are bound: select tip, hospital box, send
     * button.
     */
    private View view1;
    private View view2;
    private View view3;

    @UiThread
    public BindingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
        target.mEdtHospital = Utils.findRequiredViewAsType(source, R.id.edt_hospital, "field 'mEdtHospital'", EditText.class);
        target.ethospitalId = Utils.findRequiredViewAsType(source, R.id.hospital_id, "field 'ethospitalId'", EditText.class);
        target.etsecuritycode = Utils.findRequiredViewAsType(source, R.id.securitycode, "field 'etsecuritycode'", EditText.class);
        target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
        target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
        target.gallery = Utils.findRequiredViewAsType(source, R.id.activity_home_ad_gallery, "field 'gallery'", MyPagerGalleryView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_tip, "method 'onSelectClick'");
        view1 = view;
        // The debouncing wrapper drops clicks that arrive before it re-enables itself, so a quick
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so onSelectClick can tell the tip text from the
                // hospital box.
                target.onSelectClick(p0);
            }
        });
        // This is the same view as mEdtHospital, looked up again to attach its listener; taps on
        // the box reach the same handler as the tip text.
        view = Utils.findRequiredView(source, R.id.edt_hospital, "field 'mEdtHospital' and method 'onSelectClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSendClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the select handler, onSendClick takes no argument, so the tapped view is
                // dropped.
                target.onSendClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tip2 = null;
        target.mEdtHospital = null;
        target.ethospitalId = null;
        target.etsecuritycode = null;
        target.mEtUser = null;
        target.mEtIdcard = null;
        target.loginBtn = null;
        target.gallery = null;
        // Each listener is removed before its reference is nulled; doing it the other way round
        // would throw.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;

        this.target = null;
    }
}
