/*
 * Connects the fields of a PayCheckDetailActivity to views under a given root view, and later
 * disconnects them. The constructor looks up each of seventeen views by resource id and writes it
 * into the matching target field. unbind writes null into the same fields and then drops the
 * target. The fields stay unassigned until the constructor has run, and unbind can succeed only
 * once per instance.
 */
package com.uh.rdsp.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class PayCheckDetailActivity_ViewBinding<T extends PayCheckDetailActivity> implements Unbinder {
    /**
     * Kept so unbind can reach the same object. It also serves as the bound flag, because unbind
     * sets it to null at the end.
     */
    protected T target;

    @UiThread
    public PayCheckDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException, quoting the field
        // description, when the id is absent under source or the view is not of the given class. A
        // layout lacking any of these ids therefore fails here rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.base_empty_view_id, "field 'emptyViewTv'", TextView.class);
        target.orderid = Utils.findRequiredViewAsType(source, R.id.orderid, "field 'orderid'", TextView.class);
        target.content_orderno = Utils.findRequiredViewAsType(source, R.id.content_orderno, "field 'content_orderno'", TextView.class);
        target.content_createdate = Utils.findRequiredViewAsType(source, R.id.content_createdate, "field 'content_createdate'", TextView.class);
        target.content_create_list_time = Utils.findRequiredViewAsType(source, R.id.content_create_list_time, "field 'content_create_list_time'", TextView.class);
        target.mTvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalprice'", TextView.class);
        target.content_paydate = Utils.findRequiredViewAsType(source, R.id.content_paydate, "field 'content_paydate'", TextView.class);
        target.content_state = Utils.findRequiredViewAsType(source, R.id.content_state, "field 'content_state'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.content_price = Utils.findRequiredViewAsType(source, R.id.content_price, "field 'content_price'", TextView.class);
        target.content_item = Utils.findRequiredViewAsType(source, R.id.content_item, "field 'content_item'", TextView.class);
        target.content_hospitalname = Utils.findRequiredViewAsType(source, R.id.content_hospitalname, "field 'content_hospitalname'", TextView.class);
        // The only Button among these fields. A plain TextView under the paynow id would fail this
        // type check, while the TextView fields would also accept a Button.
        target.paynow = Utils.findRequiredViewAsType(source, R.id.paynow, "field 'paynow'", Button.class);
        target.backPay = Utils.findRequiredViewAsType(source, R.id.backPay, "field 'backPay'", TextView.class);
        target.content_flownum = Utils.findRequiredViewAsType(source, R.id.content_flownum, "field 'content_flownum'", TextView.class);
        target.content_check_number = Utils.findRequiredViewAsType(source, R.id.content_check_number, "field 'content_check_number'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, instead of clearing fields of an
        // activity this binding no longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.emptyViewTv = null;
        target.orderid = null;
        target.content_orderno = null;
        target.content_createdate = null;
        target.content_create_list_time = null;
        target.mTvTotalprice = null;
        target.content_paydate = null;
        target.content_state = null;
        target.name = null;
        target.content_price = null;
        target.content_item = null;
        target.content_hospitalname = null;
        target.paynow = null;
        target.backPay = null;
        target.content_flownum = null;
        target.content_check_number = null;

        // Cleared last, after the fields, so the guard above trips on any later call.
        this.target = null;
    }
}
