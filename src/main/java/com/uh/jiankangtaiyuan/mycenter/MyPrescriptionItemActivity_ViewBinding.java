/*
 * Attaches a MyPrescriptionItemActivity to its layout. The constructor looks up one ListView and
 * seven TextView fields by id in source and writes them into the activity. unbind writes null back
 * into the same eight fields. The two methods must stay in step, so a field added to one belongs
 * in the other. The stored target doubles as the bound flag: unbind clears it last, and a second
 * unbind then throws IllegalStateException.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class MyPrescriptionItemActivity_ViewBinding<T extends MyPrescriptionItemActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyPrescriptionItemActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws, naming the field, when the id is not found. Every id bound here
        // must therefore exist in activity_myprescriptionitem.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.checkhos = Utils.findRequiredViewAsType(source, R.id.checkhos, "field 'checkhos'", TextView.class);
        target.checkdep = Utils.findRequiredViewAsType(source, R.id.checkdep, "field 'checkdep'", TextView.class);
        target.reporttime = Utils.findRequiredViewAsType(source, R.id.reporttime, "field 'reporttime'", TextView.class);
        target.reportdoc = Utils.findRequiredViewAsType(source, R.id.reportdoc, "field 'reportdoc'", TextView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throwing instead of returning makes a double unbind show at once rather than pass
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listview = null;
        target.name = null;
        target.checkhos = null;
        target.checkdep = null;
        target.reporttime = null;
        target.reportdoc = null;
        target.tips = null;
        target.username = null;

        // Cleared after the fields, so this binding no longer refers to the activity.
        this.target = null;
    }
}
