/*
 * Binds the report fragment's container layout and its list by id, and nulls both on unbind.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.view.KJListView;

public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ReportFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
        // The listview id must hold a KJListView here; a plain ListView under the same id fails
        // the type check and throws with this field's name.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", KJListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linearlayout = null;
        target.listview = null;

        this.target = null;
    }
}
