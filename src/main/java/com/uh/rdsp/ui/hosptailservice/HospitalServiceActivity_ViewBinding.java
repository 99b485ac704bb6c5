/*
 * Binds the hospital service screen. Text views for name, sex, age, id, hospital, department,
 * chuangid and time, plus four image views, go to activity fields. Three more views become buttons
 * that call payHistory, hosDepositClick and settlementClick. Those three are kept in view1 to
 * view3 so unbind can detach their listeners after the twelve fields are nulled, and target is
 * cleared last.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class HospitalServiceActivity_ViewBinding<T extends HospitalServiceActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views in bind order: tv_payhistory, ll_deposit, ll_settlement.
     */
    private View view1;
    private View view2;
    private View view3;

    @UiThread
    public HospitalServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        // The field id receives the TextView found under R.id.id; it holds a view, not an integer
        // id.
        target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
        target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
        target.chuangid = Utils.findRequiredViewAsType(source, R.id.chuangid, "field 'chuangid'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // These four images are bound as fields only, with no click handling.
        target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
        target.ivNew10 = Utils.findRequiredViewAsType(source, R.id.iv_new10, "field 'ivNew10'", ImageView.class);
        target.ivNew9 = Utils.findRequiredViewAsType(source, R.id.iv_new9, "field 'ivNew9'", ImageView.class);
        target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv8, "field 'iv8'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_payhistory, "method 'payHistory'");
        view1 = view;
        // None of the three handlers takes an argument, so the tapped view is not passed on. Each
        // wrapper is debounced, so rapid repeat taps call the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payHistory();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_deposit, "method 'hosDepositClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hosDepositClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_settlement, "method 'settlementClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settlementClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.sex = null;
        target.age = null;
        target.id = null;
        target.hospital = null;
        target.department = null;
        target.chuangid = null;
        target.time = null;
        target.iv_new = null;
        target.ivNew10 = null;
        target.ivNew9 = null;
        target.iv8 = null;
        // Listeners are removed while view1 to view3 still reference the views; nulling the
        // references first would throw a NullPointerException.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;

        // Cleared last so the null check at the top rejects a second unbind.
        this.target = null;
    }
}
