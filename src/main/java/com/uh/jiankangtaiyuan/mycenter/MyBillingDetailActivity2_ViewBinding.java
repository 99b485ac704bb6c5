/*
 * Binds the one Button field btn of a MyBillingDetailActivity2 to the view with id btn under
 * source, and nulls it on unbind.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class MyBillingDetailActivity2_ViewBinding<T extends com.uh.jiankangtaiyuan.mycenter.MyBillingDetailActivity2> implements Unbinder {
    protected T target;

    @UiThread
    public MyBillingDetailActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if source has no view with id btn or the view there is not a Button.
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn = null;

        // A repeat unbind then finds null and throws.
        this.target = null;
    }
}
