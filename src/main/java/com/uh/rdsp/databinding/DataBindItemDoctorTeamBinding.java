/*
 * Binds a DoctorTeamBean to a list row showing the team name, the team intro and a status
 * description that is hidden when empty. The static bind and inflate methods create the binding,
 * and the constructor maps four tagged views into fields. setItem stores the bean and raises dirty
 * bit 0x1. executeBindings takes and clears the bits under the instance lock, reads the three
 * strings, derives the status visibility with TextUtils.isEmpty and writes all four view
 * properties.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.DoctorTeamBean;

public class DataBindItemDoctorTeamBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView statusDescView;
    @NonNull
    public final TextView tvTeamintro;
    @NonNull
    public final TextView tvTeamname;
    @Nullable
    private DoctorTeamBean item;
    /**
     * Bit 0x1 marks a new item and bit 0x2 is set by invalidateAll. The starting value -1 sets
     * every bit until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1;

    public DataBindItemDoctorTeamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, 1 the team name, 2 the team intro and 3 the status
        // description.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusDescView = (TextView) bindings[3];
        this.statusDescView.setTag(null);
        this.tvTeamintro = (TextView) bindings[2];
        this.tvTeamintro.setTag(null);
        this.tvTeamname = (TextView) bindings[1];
        this.tvTeamname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DataBindItemDoctorTeamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemDoctorTeamBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this exact tag; any other tag, or none, throws RuntimeException
        // showing the tag found.
        if (!"layout/data_bind_item_doctor_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataBindItemDoctorTeamBinding(bindingComponent, view);
    }

    @NonNull
    public static DataBindItemDoctorTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemDoctorTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.data_bind_item_doctor_team, null, false), bindingComponent);
    }

    @NonNull
    public static DataBindItemDoctorTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemDoctorTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DataBindItemDoctorTeamBinding) DataBindingUtil.<DataBindItemDoctorTeamBinding>inflate(inflater, R.layout.data_bind_item_doctor_team, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. 0x2 alone passes the 0x3 tests in
            // executeBindings, so every view is rewritten on the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is handled. Other ids return false with no change, and a
        // non-DoctorTeamBean value makes the cast throw ClassCastException.
        if (3 == variableId) {
            setItem((DoctorTeamBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DoctorTeamBean item) {
        this.item = item;
        synchronized (this) {
            // Raised under the lock executeBindings uses, so a bit set after a pass takes its
            // snapshot remains for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public DoctorTeamBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were passed to super, so this always returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step; the rest of the pass works on the
            // local copy.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Starts at 0, the value of View.VISIBLE, and is reassigned in the same block whose
        // condition also gates the view writes.
        int androidxVisibilityIntegerGONEIntegerVISIBLE = 0;
        java.lang.String itemTeamintro = null;
        com.uh.rdsp.bean.DoctorTeamBean item = this.item;
        java.lang.String itemQyztDesc = null;
        boolean androidTextTextUtilsIsEmptyItemQyztDesc = false;
        java.lang.String itemTeamname = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves all strings null, so isEmpty below is true and the status view is
            // hidden.
            if (item != null) {
                // read item.qyztDesc
                itemQyztDesc = item.getQyztDesc();
                // read item.teamintro
                itemTeamintro = item.getTeamintro();
                // read item.teamname
                itemTeamname = item.getTeamname();
            }


            // read android.text.TextUtils.isEmpty(item.qyztDesc)
            androidTextTextUtilsIsEmptyItemQyztDesc = android.text.TextUtils.isEmpty(itemQyztDesc);
            // Records on the local copy which branch the empty test took: 0x8 for empty and 0x4
            // otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidTextTextUtilsIsEmptyItemQyztDesc) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read android.text.TextUtils.isEmpty(item.qyztDesc) ? View.GONE : View.VISIBLE
            androidxVisibilityIntegerGONEIntegerVISIBLE = ((androidTextTextUtilsIsEmptyItemQyztDesc) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Visibility trace: a qyztDesc of null or "" makes isEmpty true and the status view GONE,
        // while "x" makes it false and VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is written in the same pass whether or not the view ends up hidden.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusDescView, itemQyztDesc);
            this.statusDescView.setVisibility(androidxVisibilityIntegerGONEIntegerVISIBLE);
            this.tvTeamintro.setText(itemTeamintro);
            this.tvTeamname.setText(itemTeamname);
        }
    }
}
