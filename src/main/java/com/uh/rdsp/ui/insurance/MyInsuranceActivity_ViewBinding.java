/*
 * Binds three radio buttons of MyInsuranceActivity to mTab1, mTab2 and mTab3. A change in each
 * button's checked state goes to setTab1, setTab2 or setTab3. Each id is looked up twice, once for
 * the typed field and once as the listener host, and both lookups give the same view. unbind
 * clears the three fields and removes the three listeners.
 */
package com.uh.rdsp.ui.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class MyInsuranceActivity_ViewBinding<T extends MyInsuranceActivity> implements Unbinder {
    protected T target;

    /**
     * Listener hosts for the three buttons, kept so unbind can detach them.
     */
    private View view1;
    private View view2;
    private View view3;

    @UiThread
    public MyInsuranceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTab1 = Utils.findRequiredViewAsType(source, R.id.rdbtn_ensure, "field 'mTab1'", RadioButton.class);
        target.mTab2 = Utils.findRequiredViewAsType(source, R.id.rdbtn_claims, "field 'mTab2'", RadioButton.class);
        target.mTab3 = Utils.findRequiredViewAsType(source, R.id.rdbtn_expire, "field 'mTab3'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.rdbtn_ensure, "field 'mTab1' and method 'setTab1'");
        view1 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setTab1();
            }
        });
        view = Utils.findRequiredView(source, R.id.rdbtn_claims, "field 'mTab2' and method 'setTab2'");
        view2 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setTab2();
            }
        });
        view = Utils.findRequiredView(source, R.id.rdbtn_expire, "field 'mTab3' and method 'setTab3'");
        view3 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setTab3();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTab1 = null;
        target.mTab2 = null;
        target.mTab3 = null;
        ((CompoundButton) view1).setOnCheckedChangeListener(null);
        view1 = null;
        ((CompoundButton) view2).setOnCheckedChangeListener(null);
        view2 = null;
        ((CompoundButton) view3).setOnCheckedChangeListener(null);
        view3 = null;

        // Clearing target makes a second unbind throw.
        this.target = null;
    }
}
