/*
 * Binds a TextView and an ImageView from the source view into a
 * DoctorsDynamicActivity.HosItemAdapter.ViewHolder and clears both on unbind. No listeners are
 * attached.
 */
package com.uh.jiankangtaiyuan.home.ysdt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class DoctorsDynamicActivity$HosItemAdapter$ViewHolder_ViewBinding<T extends DoctorsDynamicActivity.HosItemAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DoctorsDynamicActivity$HosItemAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
        // The description string is used only in the exception message, when iv_check is missing
        // or is not an ImageView.
        target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvname = null;
        target.iv_check = null;

        this.target = null;
    }
}
