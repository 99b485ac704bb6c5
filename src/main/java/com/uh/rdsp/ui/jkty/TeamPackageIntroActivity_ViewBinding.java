/*
 * Binds the single text view tv_intro of a TeamPackageIntroActivity into mTvIntro and clears it on
 * unbind; no listeners are set, and unbinding twice throws.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class TeamPackageIntroActivity_ViewBinding<T extends TeamPackageIntroActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TeamPackageIntroActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity's mTvIntro is null until a new binding is made.
        target.mTvIntro = null;

        this.target = null;
    }
}
