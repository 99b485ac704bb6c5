/*
 * Binds the ListingfeesDetailActivity screen's KJListView and seven TextViews to the activity,
 * with no click handling. Unbind nulls the eight fields and then target, so a second unbind
 * throws.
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

public class ListingfeesDetailActivity_ViewBinding<T extends ListingfeesDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ListingfeesDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Every lookup is required: if the layout is missing any of these eight ids, the
        // constructor throws an IllegalStateException naming the field.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", KJListView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvForm = Utils.findRequiredViewAsType(source, R.id.tv_form, "field 'tvForm'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        // no_listfeedetail is only bound here, and its use is left to the activity.
        target.no_listfeedetail = Utils.findRequiredViewAsType(source, R.id.no_listfeedetail, "field 'no_listfeedetail'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these removes the activity's references to the views, so it holds none after
        // unbind.
        target.listview = null;
        target.tvName = null;
        target.tvForm = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.total = null;
        target.tips = null;
        target.no_listfeedetail = null;

        // Set to null last, because the check above relies on it to detect a repeat call.
        this.target = null;
    }
}
