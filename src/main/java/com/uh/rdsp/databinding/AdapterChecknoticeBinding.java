/*
 * Keeps the adapter_checknotice row in step with its item. setItem, or setVariable with id 3,
 * stores the item, sets a dirty bit and requests a rebind. executeBindings later reads and clears
 * the bits under the same lock and writes the title into tv. The constructor maps the views once.
 * Static inflate creates a new view and its binding, while bind wraps an existing view that
 * carries the layout tag.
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
import com.uh.rdsp.bean.HosTest;

/**
 * Binds one notice row (HosTest, variable 3): its title. The arrow is plain layout.
 */
public class AdapterChecknoticeBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts and no views found only by id, so both lookup tables are
     * null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    public final TextView tv;
    private HosTest item;
    private final RelativeLayout rootLayout;
    /**
     * Bit 1 is an item change, bit 2 a full rebind.
     */
    private long dirtyFlags = -1L;

    public AdapterChecknoticeBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Expects 2 tagged views: index 0 is the root and index 1 the title TextView. Their tags
        // are cleared once they are mapped.
        final Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, includedLayouts, viewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tv = (TextView) bindings[1];
        this.tv.setTag(null);
        this.setRootTag(view);
        // Marks everything dirty, so the first rebind fills the title even before setItem is
        // called.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed. Bit 2 alone still triggers the title
            // update.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or setItem until executeBindings clears the flags.
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Id 3 is the item variable. Any other id returns false, so the caller knows it was not
        // handled.
        if (3 == variableId) {
            this.setItem((HosTest) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setItem(@Nullable HosTest item) {
        this.item = item;
        synchronized (this) {
            // The bit is set under the lock, because executeBindings reads and clears the flags
            // under the same lock.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public HosTest getItem() {
        return this.item;
    }

    /**
     * No observable fields are tracked, so a field change never causes a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirty;
        // Copying and clearing together means a setItem arriving during binding keeps its bit for
        // the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HosTest item = this.item;
        String titleText = null;
        // A null item clears the text.
        if ((3L & dirty) != 0L && item != null) {
            titleText = item.getTitle();
        }
        // Mask 3 covers both bits. After setItem dirty is 1 and 3&1 is 1; after invalidateAll it
        // is 2 and 3&2 is 2; either one rewrites the title.
        if ((3L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.tv, titleText);
        }
    }

    @NonNull
    public static AdapterChecknoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterChecknoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (AdapterChecknoticeBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_checknotice, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterChecknoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterChecknoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a view carrying the adapter_checknotice tag is accepted; any other view throws.
        if (!"layout/adapter_checknotice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AdapterChecknoticeBinding(component, view);
        }
    }

    static {
        includedLayouts = null;
        viewIds = null;
    }
}
