/*
 * Binds ListingFeesActivity's annotated view fields to views in a source layout and clears them
 * again. The constructor looks up each field by its id and casts it to the declared type;
 * findRequiredViewAsType throws, naming the field, when a view is missing or of the wrong type.
 * unbind sets every bound field back to null and forgets the target, so a second call throws.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.MyListView;

public class ListingFeesActivity_ViewBinding<T extends ListingFeesActivity> implements Unbinder {
    /**
     * Activity whose fields are bound; null once unbind has run.
     */
    protected T target;

    /**
     * Must run on the UI thread, with a source view that already contains every id looked up
     * below.
     */
    @UiThread
    public ListingFeesActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.last = Utils.findRequiredViewAsType(source, R.id.last, "field 'last'", TextView.class);
        target.workdate = Utils.findRequiredViewAsType(source, R.id.workdate, "field 'workdate'", TextView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvForm = Utils.findRequiredViewAsType(source, R.id.tv_form, "field 'tvForm'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tv_water = Utils.findRequiredViewAsType(source, R.id.no_listfees, "field 'tv_water'", TextView.class);
        target.layout_point = Utils.findRequiredViewAsType(source, R.id.layout_point, "field 'layout_point'", TextView.class);
        target.layout_zz = Utils.findRequiredViewAsType(source, R.id.layout_zz, "field 'layout_zz'", RelativeLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran, and a second call is reported rather than
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to its views so they are not kept
        // after unbinding.
        target.last = null;
        target.workdate = null;
        target.next = null;
        target.price = null;
        target.listview = null;
        target.tvName = null;
        target.tvForm = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tv_water = null;
        target.layout_point = null;
        target.layout_zz = null;
        target.scrollview = null;
        target.layoutPrice = null;

        this.target = null;
    }
}
