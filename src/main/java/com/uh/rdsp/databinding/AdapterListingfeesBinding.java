/*
 * Binds one ListEntity from ListingFeesDetailBean to a row of four TextViews, writing its pname,
 * spec, number and money into tvName, tvForm, tvNum and tvPrice. Instances come from inflate or
 * bind, get the entry through setItem or setVariable, and the framework's rebind pass calls
 * executeBindings. The dirtyFlags field is the state those calls share: setters and invalidateAll
 * set bits under the object's lock, and executeBindings takes and zeroes them together so no
 * change is dropped between reading and clearing.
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
import com.uh.rdsp.bean.homebean.hospitalservice.ListingFeesDetailBean;

public class AdapterListingfeesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    public final TextView tvForm;
    public final TextView tvName;
    public final TextView tvNum;
    public final TextView tvPrice;
    /**
     * The entry last passed to setItem; it may be null, in which case every text is set to null.
     */
    private ListingFeesDetailBean.DataEntity.ListEntity listEntry;
    private final LinearLayout rootLayout;
    /**
     * Overwritten with 2 by the constructor's invalidateAll. Bit 1 records a new entry, bit 2 a
     * full refresh, and executeBindings tests both with the mask 3.
     */
    private long dirtyFlags = -1L;

    public AdapterListingfeesBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Five slots: 0 is the root layout and 1 to 4 are the tagged text views; viewIds is null,
        // so no views are looked up by id.
        final Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, includedLayouts, viewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvForm = (TextView) bindings[2];
        this.tvForm.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvNum = (TextView) bindings[3];
        this.tvNum.setTag(null);
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.setRootTag(view);
        // Called after every field is assigned so the first scheduled pass can write all four
        // views.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Accepts only id 3, the id setItem reports. Other ids return false, and an object of
        // another type fails the cast.
        if (3 == variableId) {
            this.setItem((ListingFeesDetailBean.DataEntity.ListEntity) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable ListingFeesDetailBean.DataEntity.ListEntity listEntry) {
        this.listEntry = listEntry;
        // OR rather than assignment keeps a pending bit 2: invalidateAll followed by setItem gives
        // 3.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ListingFeesDetailBean.DataEntity.ListEntity getItem() {
        return this.listEntry;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirty;
        // Copying and clearing under the lock lets a setItem made during the view updates set bit
        // 1 again and cause a further pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListingFeesDetailBean.DataEntity.ListEntity item = this.listEntry;
        String pname = null;
        String spec = null;
        String money = null;
        String number = null;
        // Values stay null when the entry is null or neither bit is set. The same mask guards the
        // writes below, so the views are left alone when dirty is 0.
        if ((3L & dirty) != 0L && item != null) {
            pname = item.getPname();
            spec = item.getSpec();
            money = item.getMoney();
            number = item.getNumber();
        }

        if ((3L & dirty) != 0L) {
            // Strings are written exactly as the getters return them; money and number are not
            // formatted or parsed here.
            TextViewBindingAdapter.setText(this.tvForm, spec);
            TextViewBindingAdapter.setText(this.tvName, pname);
            TextViewBindingAdapter.setText(this.tvNum, number);
            TextViewBindingAdapter.setText(this.tvPrice, money);
        }
    }

    @NonNull
    public static AdapterListingfeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterListingfeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (AdapterListingfeesBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_listingfees, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterListingfeesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterListingfeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent or attachment, then passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.adapter_listingfees, (ViewGroup) null, false), component);
    }

    @NonNull
    public static AdapterListingfeesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterListingfeesBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root not tagged layout/adapter_listingfees_0 throws a RuntimeException.
        if (!"layout/adapter_listingfees_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AdapterListingfeesBinding(component, view);
        }
    }

    static {
        // Both null: this layout has no included layouts and no views located by id.
        includedLayouts = null;
        viewIds = null;
    }
}
