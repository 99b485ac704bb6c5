/*
 * Binds a hospital row layout to a BindHospital. The row shows the hospital's name in a text view
 * and passes its logo URL to CustomBindingSetter.imageLoad for a RoundedImageView. An item arrives
 * through setItem or setVariable, which sets a dirty bit and requests a rebind. executeBindings
 * consumes the bits and updates both views in one pass. The static inflate overloads and bind are
 * the ways to build an instance; bind rejects any root whose tag does not name this layout.
 * Because the constructor calls invalidateAll, the first pass runs even before an item is
 * supplied.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.BindHospital;
import com.uh.rdsp.binding.CustomBindingSetter;
import com.uh.rdsp.view.RoundedImageView;

public class AdapterMedicalHospitalTypeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RoundedImageView hospitalLogo;
    @NonNull
    public final TextView hospitalName;
    @Nullable
    private BindHospital mItem;
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Holds the pending-update bits: 0x1 when setItem replaces the hospital, 0x2 after
     * invalidateAll. It is read and written only under synchronized (this).
     */
    private long mDirtyFlags = -1;

    public AdapterMedicalHospitalTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots are filled from tagged views: slot 0 is the root RelativeLayout, slot 1 the
        // logo and slot 2 the name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.hospitalLogo = (RoundedImageView) bindings[1];
        // Tags are cleared after lookup, and setRootTag below links the root view back to this
        // binding.
        this.hospitalLogo.setTag(null);
        this.hospitalName = (TextView) bindings[2];
        this.hospitalName.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the whole value rather than OR-ing is enough, because 0x2 by itself
            // satisfies the 0x3 mask used in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after every setItem or
        // invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the only one this layout declares; the value is cast to BindHospital,
        // and a mismatched type throws ClassCastException.
        if (3 == variableId) {
            setItem((BindHospital) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable BindHospital Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 3, then super.requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public BindHospital getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying then zeroing inside the lock keeps a concurrent setItem from being lost: its
            // bit lands after the reset and schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemHospitalname = null;
        java.lang.String itemLogourl = null;
        com.uh.rdsp.bean.BindHospital item = mItem;

        // Example: a setItem yields flags 0x1, and 0x1 & 0x3 is nonzero, so both getters run. With
        // a null item the name and URL both stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.hospitalname
                javaLangStringItemHospitalname = item.getHospitalname();
                // read item.logourl
                itemLogourl = item.getLogourl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The logo URL, possibly null, goes to CustomBindingSetter.imageLoad, and the name
            // goes to the text view in the same pass.
            CustomBindingSetter.imageLoad(this.hospitalLogo, itemLogourl);
            TextViewBindingAdapter.setText(this.hospitalName, javaLangStringItemHospitalname);
        }
    }

    @NonNull
    public static AdapterMedicalHospitalTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterMedicalHospitalTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.adapter_medical_hospital_type and returns the typed
        // binding.
        return (AdapterMedicalHospitalTypeBinding) DataBindingUtil.<AdapterMedicalHospitalTypeBinding>inflate(inflater, R.layout.adapter_medical_hospital_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterMedicalHospitalTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterMedicalHospitalTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated unattached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.adapter_medical_hospital_type, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterMedicalHospitalTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterMedicalHospitalTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/adapter_medical_hospital_type_0" is accepted; any other tag,
        // or none, throws a RuntimeException that includes the tag seen.
        if (!"layout/adapter_medical_hospital_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMedicalHospitalTypeBinding(bindingComponent, view);
    }
}
