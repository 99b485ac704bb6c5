/*
 * Binds one InspectionReport onto a row with two text views: tv shows the report's item string and
 * tvTime shows the first ten characters of its cdate. setItem stores the report and schedules a
 * rebind. executeBindings takes and clears the synchronized dirty flags before writing both views.
 * The constructor looks up the three tagged views and queues the first bind.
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
import com.uh.rdsp.bean.InspectionReport;

public class DataBindItemInspectionreportBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is located by its binding tag and none by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tv;
    @NonNull
    public final TextView tvTime;
    // variables
    @Nullable
    private InspectionReport mItem;

    // bit 0x1: item changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1;

    /**
     * Looks up three slots by tag and sets each tag to null afterwards. invalidateAll then queues
     * the first full bind with whatever item is set by the time it runs.
     */
    public DataBindItemInspectionreportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tv = (TextView) bindings[1];
        this.tv.setTag(null);
        this.tvTime = (TextView) bindings[2];
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 3 is handled. Other ids return false, and a non-null object that isn't an
     * InspectionReport fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((InspectionReport) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Null is accepted; the next pass then sets both texts to null.
     */
    public void setItem(@Nullable InspectionReport Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public InspectionReport getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset in one locked step, so a setItem during the pass marks a new bit for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.uh.rdsp.bean.InspectionReport item = mItem;
        java.lang.String itemCdateSubstring010 = null;
        java.lang.String itemItem = null;

        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String itemCdate = null;
                if (item != null) {
                        // read item.cdate
                        itemCdate = item.getCdate();
                        // read item.item
                        itemItem = item.getItem();
                }
                // substring(0, 10) needs cdate to have at least ten characters, or
                // StringIndexOutOfBoundsException is thrown. For example, a 19-character cdate
                // keeps characters 0 to 9, while a null cdate leaves tvTime null.
                if (itemCdate != null) {
                        // read item.cdate.substring(0, 10)
                        itemCdateSubstring010 = itemCdate.substring(0, 10);
                }
        }

        // Either low bit causes both views to be rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tv, itemItem);
            TextViewBindingAdapter.setText(this.tvTime, itemCdateSubstring010);
        }
    }
    /**
     * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
     * params.
     */
    @NonNull
    public static DataBindItemInspectionreportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemInspectionreportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,@Nullable DataBindingComponent bindingComponent) {
        return (DataBindItemInspectionreportBinding) DataBindingUtil.inflate(inflater, R.layout.data_bind_item_inspectionreport, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DataBindItemInspectionreportBinding inflate(@NonNull LayoutInflater inflater) {
        return (DataBindItemInspectionreportBinding)inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemInspectionreportBinding inflate(@NonNull LayoutInflater inflater,@Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.data_bind_item_inspectionreport, null, false), bindingComponent);
    }
    @NonNull
    public static DataBindItemInspectionreportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemInspectionreportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag layout/data_bind_item_inspectionreport_0 is accepted; anything else,
        // including null, throws RuntimeException naming the tag.
        if ("layout/data_bind_item_inspectionreport_0".equals(view.getTag())) {
            return new DataBindItemInspectionreportBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
