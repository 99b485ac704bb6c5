/*
 * Binds the ListingfeesChildActivity screen's KJListView and twelve TextViews to the activity. No
 * view gets a listener, so unbind only nulls the thirteen fields and then target, and any later
 * unbind throws.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.KJListView;

public class ListingfeesChildActivity_ViewBinding<T extends ListingfeesChildActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ListingfeesChildActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Lookups run in order, and the first missing or wrongly typed view aborts the constructor
        // with the later fields left unset.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", KJListView.class);
        target.allfee = Utils.findRequiredViewAsType(source, R.id.allfee, "field 'allfee'", TextView.class);
        target.planfee = Utils.findRequiredViewAsType(source, R.id.planfee, "field 'planfee'", TextView.class);
        target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", TextView.class);
        target.selffee = Utils.findRequiredViewAsType(source, R.id.selffee, "field 'selffee'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.carestate = Utils.findRequiredViewAsType(source, R.id.carestate, "field 'carestate'", TextView.class);
        target.carefeetotal = Utils.findRequiredViewAsType(source, R.id.carefeetotal, "field 'carefeetotal'", TextView.class);
        target.countfee = Utils.findRequiredViewAsType(source, R.id.countfee, "field 'countfee'", TextView.class);
        // no_listfeechild is bound like the rest, and how it is used is left to the activity.
        target.no_listfeechild = Utils.findRequiredViewAsType(source, R.id.no_listfeechild, "field 'no_listfeechild'", TextView.class);
        // tvName and tvPrice use the same ids as in the detail screen binding, but lookups stay
        // within this screen's source view.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled in the same order they were bound; the order does not matter here
        // because no listener needs detaching.
        target.listview = null;
        target.allfee = null;
        target.planfee = null;
        target.deposit = null;
        target.selffee = null;
        target.balance = null;
        target.carestate = null;
        target.carefeetotal = null;
        target.countfee = null;
        target.no_listfeechild = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tips = null;

        this.target = null;
    }
}
