/*
 * Binds a TextView and a MyListView from the source view into a
 * DoctorsDynamicActivity.HosAdapter.ViewHolder and clears both on unbind. No listeners are
 * attached.
 */
package com.uh.jiankangtaiyuan.home.ysdt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.uh.rdsp.view.MyListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class DoctorsDynamicActivity$HosAdapter$ViewHolder_ViewBinding<T extends DoctorsDynamicActivity.HosAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DoctorsDynamicActivity$HosAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvHos = Utils.findRequiredViewAsType(source, R.id.tv_hos, "field 'tvHos'", TextView.class);
        // MyListView comes from com.uh.rdsp.view; a view of another class under the listview id
        // makes this lookup throw.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws if unbind has already run on this instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvHos = null;
        target.listview = null;

        this.target = null;
    }
}
