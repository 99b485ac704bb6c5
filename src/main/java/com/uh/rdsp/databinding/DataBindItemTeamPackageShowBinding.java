/*
 * Binds one TeamPackage to a row layout of three text views plus a SuperTextView whose visibility
 * follows the item's showCheck flag. A long bit mask tracks pending work. setItem and
 * invalidateAll set bits and request a rebind. executeBindings later takes and clears the mask
 * under the object lock, reads the item's getters once and pushes the values into the views. Every
 * static inflate and bind path ends in the constructor, which picks the five views out of the
 * inflated tree by index.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.TeamPackage;

public class DataBindItemTeamPackageShowBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final TextView fwbmc;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvBPrice;
    @NonNull
    private final TextView tvFwbsm;
    @NonNull
    public final com.coorchice.library.SuperTextView tvMachineCheck;
    // variables
    @Nullable
    private TeamPackage item;

    public DataBindItemTeamPackageShowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects five views from the tree under root, and the indices read below
        // must match that order or the casts fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fwbmc = (TextView) bindings[1];
        // Clears the marker tag that mapBindings used to find this view.
        this.fwbmc.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBPrice = (TextView) bindings[2];
        this.tvBPrice.setTag(null);
        this.tvFwbsm = (TextView) bindings[4];
        this.tvFwbsm.setTag(null);
        this.tvMachineCheck = (com.coorchice.library.SuperTextView) bindings[3];
        this.tvMachineCheck.setTag(null);
        // Attaches this binding to the root view, so DataBindingUtil can return the same binding
        // for that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass runs before any item is set; with no item the
        // texts are set to null and tvMachineCheck is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full rebind already covers any pending item
                // change held in bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True between a setItem or invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled, the same id setItem reports through
        // notifyPropertyChanged; any other id changes nothing and returns false.
        if (3 == variableId) {
            setItem((TeamPackage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item before setting bit 0x1 under the lock, so the next pass sees both the new
     * reference and the flag; the views change only when that pass runs.
     */
    public void setItem(@Nullable TeamPackage Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public TeamPackage getItem() {
        return item;
    }

    /**
     * Returns false because no observable field is registered here, so changes made inside a
     * TeamPackage show only after setItem or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask in one locked step means a setItem arriving mid-update sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemB_price = null;
        java.lang.String itemFwbsm = null;
        int itemShowCheckViewVISIBLEViewGONE = 0;
        boolean itemShowCheck = false;
        com.uh.rdsp.bean.TeamPackage item = this.item;
        java.lang.String itemFwbmc = null;

        // 0x3 covers both the item bit and the full-rebind bit, so either one makes the item be
        // reread.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every string null and showCheck false.
                if (item != null) {
                    // read item.fwbsm
                    itemFwbsm = item.getFwbsm();
                    // read item.fwbmc
                    itemFwbmc = item.getFwbmc();
                    // read item.showCheck
                    itemShowCheck = item.isShowCheck();
                    // read item.b_price
                    itemB_price = item.getB_price();
                }


                // Bits 0x8 and 0x4 only record which showCheck branch was taken; nothing below
                // reads them.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (itemShowCheck) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // For example showCheck true gives View.VISIBLE, while false gives View.GONE,
                // which also removes the view's space from the row.
                if((dirtyFlags & 0x3L) != 0) {

                        // read item.showCheck ? View.VISIBLE : View.GONE
                        itemShowCheckViewVISIBLEViewGONE = ((itemShowCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // All four views are set from the same snapshot of the item.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fwbmc, itemFwbmc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBPrice, itemB_price);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFwbsm, itemFwbsm);
            this.tvMachineCheck.setVisibility(itemShowCheckViewVISIBLEViewGONE);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil.getDefaultComponent(); those with a parent
     * go through DataBindingUtil.inflate, which builds this class for the layout.
     */
    @NonNull
    public static DataBindItemTeamPackageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemTeamPackageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DataBindItemTeamPackageShowBinding) DataBindingUtil.inflate(inflater, R.layout.data_bind_item_team_package_show, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DataBindItemTeamPackageShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemTeamPackageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag is checked here too.
        return bind(inflater.inflate(R.layout.data_bind_item_team_package_show, null, false), bindingComponent);
    }

    @NonNull
    public static DataBindItemTeamPackageShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemTeamPackageShowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's root tag is rejected before any view is mapped.
        if (!"layout/data_bind_item_team_package_show_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataBindItemTeamPackageShowBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
