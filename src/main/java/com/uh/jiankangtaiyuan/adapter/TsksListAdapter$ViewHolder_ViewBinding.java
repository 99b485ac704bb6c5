/*
 * ButterKnife binding for one row holder. The constructor looks up the department picture,
 * department name and hospital name views in the row by id and stores them on the holder; unbind
 * nulls them and forgets the holder. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class TsksListAdapter$ViewHolder_ViewBinding<T extends TsksListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TsksListAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing from the row layout; the text names the field in that error.
        target.iv_bgImg = Utils.findRequiredViewAsType(source, R.id.adapter_tsks_item_dept_pic, "field 'iv_bgImg'", ImageView.class);
        // Each lookup also checks the view's class, so an id bound to a view of another type fails
        // here too.
        target.tv_deptName = Utils.findRequiredViewAsType(source, R.id.adapter_tsks_item_dept_name, "field 'tv_deptName'", TextView.class);
        target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.adapter_tsks_item_hospital_name, "field 'tv_hospitalName'", TextView.class);
    }

    /**
     * Clears the view references held by the holder.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_bgImg = null;
        target.tv_deptName = null;
        target.tv_hospitalName = null;

        this.target = null;
    }
}
