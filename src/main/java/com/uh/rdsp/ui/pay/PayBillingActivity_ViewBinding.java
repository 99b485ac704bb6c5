/*
 * Binds the billing list, a mask view, the root layout, a title text and an empty-state text into
 * the target's fields, with no click listeners. unbind() nulls those five fields and the target,
 * and it may run only once.
 */
package com.uh.rdsp.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.KJListView;

public class PayBillingActivity_ViewBinding<T extends PayBillingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PayBillingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The list must be a KJListView; a different class at pay_billing_listview throws
        // IllegalStateException naming 'orderListView'.
        target.orderListView = Utils.findRequiredViewAsType(source, R.id.pay_billing_listview, "field 'orderListView'", KJListView.class);
        // The mask and root views are found with findRequiredView and are not cast, so any View
        // class is accepted at these ids; only a missing id throws.
        target.popWindowBgView = Utils.findRequiredView(source, R.id.pay_billing_mask_view, "field 'popWindowBgView'");
        target.rootLayout = Utils.findRequiredView(source, R.id.pay_billing_root_layout, "field 'rootLayout'");
        // The title is read from base_title, so source must contain that id.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'titleTv'", TextView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.pay_billing_no_data_tv, "field 'noDataTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields releases the views, so the activity no longer holds them after
        // unbinding.
        target.orderListView = null;
        target.popWindowBgView = null;
        target.rootLayout = null;
        target.titleTv = null;
        target.noDataTv = null;

        this.target = null;
    }
}
