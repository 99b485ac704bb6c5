/*
 * Binds HealthFileAuthenticationActivity's three input fields, for name, id card and phone, and
 * routes taps on btn_ok to submit with the tapped view. The OK button is kept only in a private
 * field, which unbind uses to remove its listener. unbind clears the three inputs, removes the
 * listener and then clears target, so it may run only once.
 */
package com.uh.rdsp.ui.healthfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class HealthFileAuthenticationActivity_ViewBinding<T extends HealthFileAuthenticationActivity> implements Unbinder {
    protected T target;

    /**
     * The activity has no field for the OK button, so this reference is the only one that unbind
     * can use.
     */
    private View viewBtnOk;

    @UiThread
    public HealthFileAuthenticationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The listener is attached before the edit texts are bound. Clicks are handled on the UI
        // thread, and this constructor runs there too, so submit cannot run before all three
        // fields are set.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'submit'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls submit with the tapped button; the debouncing listener drops quick repeat
                // taps.
                target.submit(p0);
            }
        });
        // Each of the three inputs must be an EditText, or the lookup throws while the views are
        // being bound.
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.activity_health_file_authentication_name_edit, "field 'mNameEt'", EditText.class);
        target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.activity_health_file_authentication_idcard_edit, "field 'mIdCardEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.activity_health_file_authentication_phone_edit, "field 'mPhoneEt'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind from clearing fields that have already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNameEt = null;
        target.mIdCardEt = null;
        target.mPhoneEt = null;

        // The listener is removed from the saved view after the inputs are cleared, and then the
        // saved view is dropped.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;

        this.target = null;
    }
}
