/*
 * Binds a HospitalItem to a small row: its logo URL goes to an image view and its title to a text
 * view. setItem and invalidateAll set a dirty bit and request a rebind. executeBindings copies and
 * clears the bits under a lock, reads both values and applies them. The static inflate and bind
 * methods build the binding for the data_bind_item_hosintro layout, and bind refuses a view whose
 * root tag does not match.
 */
package com.uh.rdsp.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.bean.HospitalItem;

public class DataBindItemHosintroBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView image;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tv;
    @Nullable
    private HospitalItem mItem;
    /**
     * 0x1 marks a new item and 0x2 a full refresh. The constructor's invalidateAll replaces -1
     * with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DataBindItemHosintroBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three views by binding index: 0 is the root, 1 the image and 2 the text. There are no
        // included layouts and no views found by id alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tv = (TextView) bindings[2];
        this.tv.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which pushes a null logo and title until an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 3 is accepted. Anything else returns false without touching state, and
        // a non-HospitalItem value throws ClassCastException.
        if (3 == variableId) {
            setItem((HospitalItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable HospitalItem Item) {
        mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners see property 3 change before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public HospitalItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable fields are registered. Updating the row means
        // calling setItem again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags inside one lock keeps a concurrent setItem from being
            // dropped, because its bit triggers the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HospitalItem item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemLogo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves title and logo null, and they are still written below, so a
                // reused row's title text is replaced too.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.logo
                    itemLogo = item.getLogo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // imageLoad receives only the URL, with no placeholder drawable, unlike the imageLoad1
            // calls elsewhere.
            com.uh.rdsp.binding.CustomBindingSetter.imageLoad(this.image, itemLogo);
            TextViewBindingAdapter.setText(this.tv, itemTitle);
        }
    }
    @NonNull
    public static DataBindItemHosintroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemHosintroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DataBindItemHosintroBinding)android.databinding.DataBindingUtil.<DataBindItemHosintroBinding>inflate(inflater, com.uh.rdsp.R.layout.data_bind_item_hosintro, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DataBindItemHosintroBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemHosintroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflation followed by bind, which verifies the root tag.
        return bind(inflater.inflate(com.uh.rdsp.R.layout.data_bind_item_hosintro, null, false), bindingComponent);
    }
    @NonNull
    public static DataBindItemHosintroBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemHosintroBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException naming the actual tag when the view is not this layout's root.
        if (!"layout/data_bind_item_hosintro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataBindItemHosintroBinding(bindingComponent, view);
    }
}
