/*
 * Binds one fee-list row layout to a ListEntity, showing the entity's pname in tvName and its
 * money in tvForm. Callers get an instance from inflate or bind, then supply an item through
 * setItem or setVariable. Each of those calls sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits and copies the item's strings into the two
 * text views. The constructor calls invalidateAll, so a new binding has a pass pending even with
 * no item; that pass writes null text to both views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.hospitalservice.ListingFeesChildBean;

public class AdapterListingfeeschildBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView tvForm;
    @NonNull
    public final TextView tvName;
    @Nullable
    private ListingFeesChildBean.DataEntity.ListEntity mItem;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Bit 0x1 means the item was replaced and bit 0x2 means everything must be redrawn. The
     * initial -1 is overwritten with 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public AdapterListingfeeschildBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the inflated tree and fills a 3-slot array: slot 0 is the root layout,
        // slot 1 the name view and slot 2 the money view. sViewsWithIds is null, so no view is
        // looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        // The tag of each view is cleared once it has been found; setRootTag then attaches this
        // binding to the root view.
        this.mRootLayout.setTag(null);
        this.tvForm = (TextView) bindings[2];
        this.tvForm.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are written even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so a pending 0x1 bit is dropped; 0x2 alone still passes
            // the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (3 == variableId) {
            setItem((ListingFeesChildBean.DataEntity.ListEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ListingFeesChildBean.DataEntity.ListEntity Item) {
        // mItem is written outside the lock and only the flag inside it; executeBindings reads
        // mItem after releasing its own lock, so it uses whichever item is current at that moment.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding hear of the change before the rebind is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ListingFeesChildBean.DataEntity.ListEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and reset under the lock, so a setItem that arrives during
        // this pass sets a fresh bit and queues another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemPname = null;
        java.lang.String itemMoney = null;
        com.uh.rdsp.bean.homebean.hospitalservice.ListingFeesChildBean.DataEntity.ListEntity item = mItem;

        // After setItem alone the flags are 0x1 and 0x1 & 0x3 = 1; after invalidateAll they are
        // 0x2 and 0x2 & 0x3 = 2. Either way the views are refreshed. A null item leaves both
        // strings null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.pname
                javaLangStringItemPname = item.getPname();
                // read item.money
                itemMoney = item.getMoney();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvForm, itemMoney);
            TextViewBindingAdapter.setText(this.tvName, javaLangStringItemPname);
        }
    }

    @NonNull
    public static AdapterListingfeeschildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterListingfeeschildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.adapter_listingfeeschild through DataBindingUtil, optionally attaching
        // it to root.
        return (AdapterListingfeeschildBinding) DataBindingUtil.<AdapterListingfeeschildBinding>inflate(inflater, R.layout.adapter_listingfeeschild, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterListingfeeschildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterListingfeeschildBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.adapter_listingfeeschild, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterListingfeeschildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterListingfeeschildBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must be exactly "layout/adapter_listingfeeschild_0". Calling equals on the
        // literal means a null tag fails the check without a NullPointerException and reaches the
        // throw.
        if (!"layout/adapter_listingfeeschild_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterListingfeeschildBinding(bindingComponent, view);
    }
}
