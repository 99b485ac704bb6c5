/*
 * Binds the simple pay result view: a money label field plus two buttons whose taps call
 * jumpBilling and jumpHospitalService. Both buttons are kept in view1 and view2 so unbind can
 * remove their listeners, and target is nulled last.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class FragmentSimplePayResult_ViewBinding<T extends FragmentSimplePayResult> implements Unbinder {
    protected T target;

    private View view1;
    private View view2;

    @UiThread
    public FragmentSimplePayResult_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        // No field receives this view; only its listener is set, and the handler takes no
        // arguments.
        view = Utils.findRequiredView(source, R.id.jump_billing, "method 'jumpBilling'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpBilling();
            }
        });
        view = Utils.findRequiredView(source, R.id.jump_his, "method 'jumpHospitalService'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpHospitalService();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvMoney = null;
        // Listeners are removed first, while view1 and view2 still point at the buttons. Detaching
        // them also releases the anonymous listeners' captured reference to target.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;

        this.target = null;
    }
}
