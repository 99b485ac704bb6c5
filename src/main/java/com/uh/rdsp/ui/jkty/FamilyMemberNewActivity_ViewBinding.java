/*
 * Binds FamilyMemberNewActivity's member form. The name, ID card, phone and address inputs and the
 * area and relation labels go into fields. The relation row and the add button are stored as well
 * and send taps to selectRelation and onAddClick. unbind clears all eight fields, then removes the
 * two listeners held here.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class FamilyMemberNewActivity_ViewBinding<T extends FamilyMemberNewActivity> implements Unbinder {
    protected T target;

    /**
     * Kept here even though target.mRelationLayout points to the same view, because unbind nulls
     * the target fields before it removes the listeners.
     */
    private View viewActivityFamilyMember20161126RelationLayout;
    private View viewBtnAdd;

    @UiThread
    public FamilyMemberNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the listener. castView then checks that the
        // view is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.activity_family_member_20161126_relation_layout, "field 'mRelationLayout' and method 'selectRelation'");
        target.mRelationLayout = Utils.castView(view, R.id.activity_family_member_20161126_relation_layout, "field 'mRelationLayout'", RelativeLayout.class);
        viewActivityFamilyMember20161126RelationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectRelation();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onAddClick'");
        // Throws unless btn_add is a Button.
        target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        viewBtnAdd = view;
        // The debouncing listener drops a second tap right after the first, so one double tap
        // calls onAddClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtCard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'mEdtCard'", EditText.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
        target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
        target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are cleared first. The listeners are still reachable through this binder's
        // own references below.
        target.mEdtName = null;
        target.mEdtCard = null;
        target.mEdtPhone = null;
        target.mTvArea = null;
        target.mTvRelation = null;
        target.mEdtAddress = null;
        target.mRelationLayout = null;
        target.mBtnAdd = null;

        // Removing the listener drops its reference to target.
        viewActivityFamilyMember20161126RelationLayout.setOnClickListener(null);
        viewActivityFamilyMember20161126RelationLayout = null;
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;

        this.target = null;
    }
}
