/*
 * Shows a saved hospital in an adapter_namehospital row. setItem or setVariable with id 3 stores
 * the item, sets bit 1 and requests a rebind. executeBindings then clears the flags under the
 * lock, reads two image URLs and three texts from the item, and applies them all together. The
 * image URLs go through CustomBindingSetter.imageLoad and the texts through
 * TextViewBindingAdapter. The views are mapped once in the constructor. Static inflate and bind
 * create the binding for a new view or for an existing tagged one.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.HospitalListBean;
import com.uh.rdsp.binding.CustomBindingSetter;
import com.uh.rdsp.view.RoundedImageView;

/**
 * Binds one saved hospital (HospitalListBean, variable 3): picture, logo, name, address and phone.
 */
public class AdapterNamehospitalBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no id-only views, so both lookup tables stay null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    public final ImageView imgbg;
    public final RoundedImageView imglogo;
    public final TextView name;
    public final TextView address;
    public final TextView phone;
    private HospitalListBean item;
    private final RelativeLayout rootLayout;
    /**
     * Bit 1 is an item change, bit 2 a full rebind.
     */
    private long dirtyFlags = -1L;

    public AdapterNamehospitalBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Expects 6 tagged views in order: root, background image, logo, name, address and phone.
        // A type mismatch in any slot makes its cast throw.
        final Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, includedLayouts, viewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imgbg = (ImageView) bindings[1];
        this.imgbg.setTag(null);
        this.imglogo = (RoundedImageView) bindings[2];
        this.imglogo.setTag(null);
        this.name = (TextView) bindings[3];
        this.name.setTag(null);
        this.address = (TextView) bindings[4];
        this.address.setTag(null);
        this.phone = (TextView) bindings[5];
        this.phone.setTag(null);
        this.setRootTag(view);
        // Starts with the full-rebind bit, so the first pass loads images and texts even without
        // an item.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed, and bit 2 selects every view.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from construction or setItem until executeBindings resets the
            // flags.
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Accepts only id 3, the item. Other ids return false so a caller can route them
        // elsewhere.
        if (3 == variableId) {
            this.setItem((HospitalListBean) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setItem(@Nullable HospitalListBean item) {
        this.item = item;
        synchronized (this) {
            // Changed under the same lock that executeBindings holds while it copies and clears
            // the flags.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public HospitalListBean getItem() {
        return this.item;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never request a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and zeroing together keeps a setItem made during this pass pending for the
            // next one.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HospitalListBean item = this.item;
        String pictureUrl = null;
        String logoUrl = null;
        String nameText = null;
        String addressText = null;
        String phoneText = null;
        // A null item clears every text.
        if ((3L & dirty) != 0L && item != null) {
            pictureUrl = item.getPictureurl();
            logoUrl = item.getLogourl();
            nameText = item.getHospitalname();
            addressText = item.getAddress();
            phoneText = item.getTelephoneno();
        }
        // Mask 3 matches bit 1 from setItem (3&1 = 1) or bit 2 from invalidateAll (3&2 = 2).
        // Either one reapplies all five values.
        if ((3L & dirty) != 0L) {
            // With a null item, imageLoad receives null for both images, and the texts are
            // cleared.
            CustomBindingSetter.imageLoad(this.imgbg, pictureUrl);
            CustomBindingSetter.imageLoad(this.imglogo, logoUrl);
            TextViewBindingAdapter.setText(this.name, nameText);
            TextViewBindingAdapter.setText(this.address, addressText);
            TextViewBindingAdapter.setText(this.phone, phoneText);
        }
    }

    @NonNull
    public static AdapterNamehospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNamehospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (AdapterNamehospitalBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_namehospital, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterNamehospitalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNamehospitalBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a view tagged as the adapter_namehospital layout can be bound; any other view
        // throws with its tag.
        if (!"layout/adapter_namehospital_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AdapterNamehospitalBinding(component, view);
        }
    }

    static {
        includedLayouts = null;
        viewIds = null;
    }
}
