/*
 * Connects PayMsgNoticeDetailActivity's annotated TextView fields to the views in a given layout
 * and clears them again on unbind.
 */
package com.uh.rdsp.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class PayMsgNoticeDetailActivity_ViewBinding<T extends PayMsgNoticeDetailActivity> implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared, and null afterwards.
     */
    protected T target;

    @UiThread
    public PayMsgNoticeDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'tvOrderId'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.patientName, "field 'tvPatientName'", TextView.class);
        target.tvPayItems = Utils.findRequiredViewAsType(source, R.id.payItems, "field 'tvPayItems'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.collectPayHospital, "field 'tvHospital'", TextView.class);
        target.tvPayprice = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'tvPayprice'", TextView.class);
        target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.checkNumber, "field 'tvCheckNum'", TextView.class);
        target.tvBusinessno = Utils.findRequiredViewAsType(source, R.id.transactionNumber, "field 'tvBusinessno'", TextView.class);
        target.tvFlowNo = Utils.findRequiredViewAsType(source, R.id.flowNumer, "field 'tvFlowNo'", TextView.class);
        target.tvCreatedate = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'tvCreatedate'", TextView.class);
        target.tvPaydate = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'tvPaydate'", TextView.class);
        target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.payStatus, "field 'tvPayStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once: the first call nulls every field and the stored target, so the
        // activity no longer references its views, and a second call finds target null and throws
        // IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvOrderId = null;
        target.tvPatientName = null;
        target.tvPayItems = null;
        target.tvHospital = null;
        target.tvPayprice = null;
        target.tvCheckNum = null;
        target.tvBusinessno = null;
        target.tvFlowNo = null;
        target.tvCreatedate = null;
        target.tvPaydate = null;
        target.tvPayStatus = null;

        this.target = null;
    }
}
