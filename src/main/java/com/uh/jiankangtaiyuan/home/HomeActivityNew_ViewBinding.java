/*
 * Binds the single view the home screen needs, the image under id myself, and releases it on
 * unbind.
 */
package com.uh.jiankangtaiyuan.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class HomeActivityNew_ViewBinding<T extends HomeActivityNew> implements Unbinder {
    protected T target;

    @UiThread
    public HomeActivityNew_ViewBinding(final T target, View source) {
        this.target = target;

        target.myself = Utils.findRequiredViewAsType(source, R.id.myself, "field 'myself'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity's myself field is null, so code running after unbind must not
        // use it.
        target.myself = null;

        this.target = null;
    }
}
