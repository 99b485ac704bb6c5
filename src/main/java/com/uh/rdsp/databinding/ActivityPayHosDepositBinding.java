/*
 * Holds the views of a deposit payment confirmation layout. The constructor fills thirteen view
 * slots from the inflated root and exposes the labels, the pay button and the agreement checkbox
 * and layout as public fields. No view here is written from data: setItem only stores its
 * HospitalPerson, and executeBindings just clears the dirty flags, so the texts in these views are
 * not set by this class. The static inflate and bind methods create the binding, and bind rejects
 * a root view whose tag doesn't match this layout.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.HospitalPerson;

/**
 * 缴费住院
 */
public class ActivityPayHosDepositBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 12 are found by view id; only slots 0 and 1, the root and content layouts, are
     * located through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_hospital, 4);
        sViewsWithIds.put(R.id.tv_department, 5);
        sViewsWithIds.put(R.id.tv_bed_num, 6);
        sViewsWithIds.put(R.id.tv_hosization_num, 7);
        sViewsWithIds.put(R.id.tv_money, 8);
        sViewsWithIds.put(R.id.confirm_pay_btn, 9);
        sViewsWithIds.put(R.id.online_pay_agreement_layout, 10);
        sViewsWithIds.put(R.id.checkbox_online_pay_agreement, 11);
        sViewsWithIds.put(R.id.tv_online_pay_agreement, 12);
    }

    // views
    @NonNull
    public final CheckBox checkboxOnlinePayAgreement;
    @NonNull
    public final Button confirmPayBtn;
    @NonNull
    public final TextView tvBedNum;
    @NonNull
    public final TextView tvDepartment;
    @NonNull
    public final TextView tvHosizationNum;
    @NonNull
    public final TextView tvHospital;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOnlinePayAgreement;
    @NonNull
    public final TextView tvTime;
    @Nullable
    private HospitalPerson mItem;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout onlinePayAgreementLayout;
    // bit 0: item changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ActivityPayHosDepositBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots, indices 0 to 12, so the highest id slot (12) fits.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.checkboxOnlinePayAgreement = (CheckBox) bindings[11];
        this.confirmPayBtn = (Button) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root and content layouts are the tagged slots, so their binding tags are cleared;
        // views found by id keep their tags.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.onlinePayAgreementLayout = (LinearLayout) bindings[10];
        this.tvBedNum = (TextView) bindings[6];
        this.tvDepartment = (TextView) bindings[5];
        this.tvHosizationNum = (TextView) bindings[7];
        this.tvHospital = (TextView) bindings[4];
        this.tvMoney = (TextView) bindings[8];
        this.tvName = (TextView) bindings[2];
        this.tvOnlinePayAgreement = (TextView) bindings[12];
        this.tvTime = (TextView) bindings[3];
        setRootTag(root);
        // Leaves bit 1 set, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind flag; executeBindings only clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, even just the full-rebind flag, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted and routed to setItem; other ids change nothing and return false.
        if (3 == variableId) {
            setItem((HospitalPerson) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(@Nullable HospitalPerson Item) {
        // Stores the item without touching mDirtyFlags, notifying observers or requesting a
        // rebind, so neither hasPendingBindings nor any view changes on this call.
        this.mItem = Item;
    }

    @Nullable
    public HospitalPerson getItem() {
        return mItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and zeroes the flags under the lock. Nothing is written afterwards, so the
            // pass ends with nothing pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPayHosDepositBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayHosDepositBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPayHosDepositBinding>inflate(inflater, R.layout.activity_pay_hos_deposit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPayHosDepositBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayHosDepositBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check runs.
        return bind(inflater.inflate(R.layout.activity_pay_hos_deposit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPayHosDepositBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayHosDepositBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_pay_hos_deposit_0" is accepted; anything else throws
        // with the found tag in the message.
        if (!"layout/activity_pay_hos_deposit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayHosDepositBinding(bindingComponent, view);
    }
}
