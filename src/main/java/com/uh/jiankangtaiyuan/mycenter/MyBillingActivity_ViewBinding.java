/*
 * Wires a MyBillingActivity's four LinearLayout fields and two TextView fields to views found by
 * id under source, and unwires them again. Binding happens once, in the constructor on the UI
 * thread. unbind nulls every bound field and then the stored target, so a second unbind throws
 * IllegalStateException rather than acting twice.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class MyBillingActivity_ViewBinding<T extends com.uh.jiankangtaiyuan.mycenter.MyBillingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyBillingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source or the view there is of the wrong
        // class, so the layout must carry all six ids.
        target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
        target.linearlayout2 = Utils.findRequiredViewAsType(source, R.id.linearlayout2, "field 'linearlayout2'", LinearLayout.class);
        target.linearlayout3 = Utils.findRequiredViewAsType(source, R.id.linearlayout3, "field 'linearlayout3'", LinearLayout.class);
        target.linearlayout4 = Utils.findRequiredViewAsType(source, R.id.linearlayout4, "field 'linearlayout4'", LinearLayout.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linearlayout1 = null;
        target.linearlayout2 = null;
        target.linearlayout3 = null;
        target.linearlayout4 = null;
        target.tv3 = null;
        target.tv4 = null;

        // Clearing target last is what lets the null check above catch a repeated unbind.
        this.target = null;
    }
}
