/*
 * Binds five result TextViews into the target's fields and wires the back-home and back-to-billing
 * buttons to the target's backHome and backBilling methods. The two buttons are stored only in
 * private fields, not in the target, because the binding needs them only for their click
 * listeners. unbind() nulls the text fields, then detaches both listeners and clears the saved
 * views, and it works only once.
 */
package com.uh.rdsp.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class HospitalPayResultActivity_ViewBinding<T extends HospitalPayResultActivity> implements Unbinder {
    protected T target;

    /**
     * The saved button views let unbind() remove the listeners, which capture target.
     */
    private View view1;
    private View view2;

    @UiThread
    public HospitalPayResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvPayMsgNotice = Utils.findRequiredViewAsType(source, R.id.tv_payMsgNotice, "field 'tvPayMsgNotice'", TextView.class);
        target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.content_orderid, "field 'tvOrderid'", TextView.class);
        target.tvContentTime = Utils.findRequiredViewAsType(source, R.id.content_time, "field 'tvContentTime'", TextView.class);
        target.tvContentHospital = Utils.findRequiredViewAsType(source, R.id.content_hospital, "field 'tvContentHospital'", TextView.class);
        target.tvContentItem = Utils.findRequiredViewAsType(source, R.id.content_item, "field 'tvContentItem'", TextView.class);
        // The description names only the method, since this view is not assigned to any target
        // field; a missing id still throws IllegalStateException.
        view = Utils.findRequiredView(source, R.id.btn_backHome, "method 'backHome'");
        view1 = view;
        // Debouncing ignores a second click that comes before the main thread re-enables clicks,
        // so a quick double tap calls backHome once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_backBilling, "method 'backBilling'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBilling();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPayMsgNotice = null;
        target.tvOrderid = null;
        target.tvContentTime = null;
        target.tvContentHospital = null;
        target.tvContentItem = null;
        // Detaching the listeners breaks the path from the views back to the activity through the
        // captured target.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;

        this.target = null;
    }
}
