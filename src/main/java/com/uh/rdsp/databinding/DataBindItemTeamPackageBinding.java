/*
 * Binds a TeamPackage bean to a selectable row that shows the package name, price and description,
 * plus a check image that follows the bean's flag. The inflate and bind methods map five tagged
 * views; the name text and check image are public fields and the rest stay private. setItem stores
 * the bean and flags it, and executeBindings later reads the flags, picks the check drawable and
 * writes all four views. A dirty long guarded by the instance lock carries the pending state
 * between those calls.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.TeamPackage;

public class DataBindItemTeamPackageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * All bits set at creation, so hasPendingBindings is true before the first pass; bits 1 and 2
     * drive executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView fwbmc;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView descriptionView;
    @Nullable
    private TeamPackage item;

    public DataBindItemTeamPackageBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Slot order follows the layout's tags: the root is 0, the check image 1, the name 2, the
        // price 3 and the description 4, so the name and image are not in field order. Tags are
        // cleared once read.
        Object[] bindings = mapBindings(component, view, 5, includedLayouts, viewIdMap);
        this.fwbmc = (TextView) bindings[2];
        this.fwbmc.setTag(null);
        this.ivCheck = (ImageView) bindings[1];
        this.ivCheck.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.descriptionView = (TextView) bindings[4];
        this.descriptionView.setTag(null);
        this.setRootTag(view);
        // Ensures a first pass, so a row with no item still shows the unchecked image and empty
        // texts.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 2; the full refresh covers whatever bit 1 would have
            // triggered.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Id 3 is the only variable; other ids return false, and a value that is not a TeamPackage
        // fails at the cast.
        switch (variableId) {
            case 3:
                this.setItem((TeamPackage) variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable TeamPackage item) {
        // The bean is stored before bit 1 is raised, so the scheduled pass reads it; the selection
        // state shows only once executeBindings runs.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public TeamPackage getItem() {
        return this.item;
    }

    /**
     * The bean is not observed, so toggling its flag in place does not redraw the check until
     * setItem or invalidateAll is called.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        Drawable checkDrawable = null;
        String description = null;
        String name = null;
        String price = null;
        synchronized (this) {
            // Snapshot and clear under one lock, so a change made during the pass sets a fresh bit
            // and is picked up next time.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TeamPackage currentItem = this.item;
        if ((dirtyFlags & 3L) != 0L) {
            // Defaults to unchecked, so a null item shows the empty-check image and null texts.
            boolean checked = false;
            if (currentItem != null) {
                description = currentItem.getFwbsm();
                checked = currentItem.isFlag();
                name = currentItem.getFwbmc();
                price = currentItem.getB_price();
            }

            if ((dirtyFlags & 3L) != 0L) {
                // Bit 8 marks checked and bit 4 unchecked, recording the branch taken for the
                // drawable chosen next.
                if (checked) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // Example: isFlag true selects zz_check; false, or a null item, selects zz_no_check.
            // The drawable is resolved through the ImageView's own context.
            checkDrawable = checked ? this.getDrawableFromResource(this.ivCheck, R.drawable.zz_check) : this.getDrawableFromResource(this.ivCheck, R.drawable.zz_no_check);
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.fwbmc.setText(name);
            // Goes through the library adapter for ImageView drawables rather than calling
            // setImageDrawable directly.
            ImageViewBindingAdapter.setImageDrawable(this.ivCheck, checkDrawable);
            this.priceView.setText(price);
            this.descriptionView.setText(description);
        }

    }

    @NonNull
    public static DataBindItemTeamPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemTeamPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (DataBindItemTeamPackageBinding) DataBindingUtil.inflate(inflater, R.layout.data_bind_item_team_package, root, attachToRoot, component);
    }

    @NonNull
    public static DataBindItemTeamPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemTeamPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached from any parent, then bind checks the root tag before mapping views.
        return bind(inflater.inflate(R.layout.data_bind_item_team_package, null, false), component);
    }

    @NonNull
    public static DataBindItemTeamPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemTeamPackageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a view inflated from this layout has this root tag; any other view makes bind throw
        // instead of mapping the wrong widgets.
        if (!"layout/data_bind_item_team_package_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DataBindItemTeamPackageBinding(component, view);
        }
    }
}
