/*
 * Binds btn1 and btn2 of a BillingSuccessActivity to the Buttons with those ids under source, and
 * clears them on unbind.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class BillingSuccessActivity_ViewBinding<T extends com.uh.jiankangtaiyuan.mycenter.BillingSuccessActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BillingSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", Button.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call throws here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn1 = null;
        target.btn2 = null;

        // Cleared last so the check above can see that unbind already ran.
        this.target = null;
    }
}
