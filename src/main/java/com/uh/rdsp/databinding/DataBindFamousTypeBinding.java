/*
 * Binds a FamousDeptTypeBean to a row layout: its typename and deptnum go into two text views, and
 * its iconurl is loaded into an image view. The static inflate and bind methods create the
 * binding, and the constructor maps the tagged views and requests a full refresh. setItem stores
 * the bean and raises a dirty bit. executeBindings later reads and clears those bits under the
 * instance lock before writing the views. dirtyFlags is the only state the setter path and the
 * binding pass share.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.bean.servicebean.FamousDeptTypeBean;

public class DataBindFamousTypeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    public final TextView groupname;
    @NonNull
    public final ImageView ivIcon;
    @Nullable
    private FamousDeptTypeBean item;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView deptNumView;
    /**
     * Bit 0x1 marks a new item and bit 0x2 is set by invalidateAll. The starting value -1 has
     * every bit set until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1;

    public DataBindFamousTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's tagged views into 4 slots, with slot 0 being the root; each slot
        // is cast below and its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.groupname = (TextView) bindings[2];
        this.groupname.setTag(null);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deptNumView = (TextView) bindings[3];
        this.deptNumView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing them, but 0x2 alone passes the 0x3 test in
            // executeBindings, so the next pass still rewrites every view.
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
        // Only variable id 3 is accepted. Other ids return false with no change, and a value of
        // the wrong type makes the cast throw ClassCastException.
        if (3 == variableId) {
            setItem((FamousDeptTypeBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable FamousDeptTypeBean item) {
        this.item = item;
        synchronized (this) {
            // Set under the lock that executeBindings uses to read and clear the flags, so a bit
            // raised after a pass takes its snapshot stays set for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public FamousDeptTypeBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields to super, so no field change ever needs
        // handling here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step; the rest of the pass works only on
            // the local copy.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTypename = null;
        java.lang.String itemIconurl = null;
        java.lang.String itemDeptnum = null;
        com.uh.rdsp.bean.servicebean.FamousDeptTypeBean item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves all three values null, so both text views get null text and
            // imageLoad gets a null url.
            if (item != null) {
                // read item.typename
                itemTypename = item.getTypename();
                // read item.iconurl
                itemIconurl = item.getIconurl();
                // read item.deptnum
                itemDeptnum = item.getDeptnum();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupname, itemTypename);
            com.uh.rdsp.binding.CustomBindingSetter.imageLoad(this.ivIcon, itemIconurl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deptNumView, itemDeptnum);
        }
    }

    @NonNull
    public static DataBindFamousTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindFamousTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DataBindFamousTypeBinding) DataBindingUtil.<DataBindFamousTypeBinding>inflate(inflater, com.uh.rdsp.R.layout.data_bind_famous_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DataBindFamousTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindFamousTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.uh.rdsp.R.layout.data_bind_famous_type, null, false), bindingComponent);
    }

    @NonNull
    public static DataBindFamousTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindFamousTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this exact tag; any other tag, or none, throws RuntimeException
        // showing the tag found.
        if (!"layout/data_bind_famous_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataBindFamousTypeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
