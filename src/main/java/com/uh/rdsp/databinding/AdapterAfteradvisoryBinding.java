/*
 * Binds a layout that shows a VisitPerson's name and visit date in two text views, and exposes an
 * image view for callers. setItem stores the item, sets bit 0 under the lock, notifies observers
 * and requests a rebind. executeBindings then snapshots and clears the flags and rewrites both
 * texts. The static inflate and bind methods create the binding, and bind checks the root's layout
 * tag first.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.VisitPerson;

public class AdapterAfteradvisoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ivchat is found by id, in slot 3; slots 0 to 2 are the tagged views handled in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivchat, 3);
    }

    // views
    @NonNull
    public final ImageView ivchat;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    // variables
    @Nullable
    private VisitPerson mItem;
    // bit 0: item changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public AdapterAfteradvisoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, indices 0 to 3.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivchat = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDate = (TextView) bindings[2];
        // tvDate and tvName are written by executeBindings, so their binding tags are cleared;
        // ivchat keeps its tag.
        this.tvDate.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone passes the 0x3 mask in executeBindings, so the first pass fills both
            // texts even with no item set.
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
        // Id 3 goes to setItem, and an object that isn't a VisitPerson fails the cast with
        // ClassCastException. Other ids return false and change nothing.
        if (3 == variableId) {
            setItem((VisitPerson) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(@Nullable VisitPerson Item) {
        this.mItem = Item;
        synchronized (this) {
            // ORed in so that a pending full rebind stays set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules one pass, so repeated setItem calls before it runs end in a single update that
        // shows the last item.
        super.requestRebind();
    }

    @Nullable
    public VisitPerson getItem() {
        return mItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under the lock, so bits set while this pass runs start the
            // next one.
            mDirtyFlags = 0;
        }
        com.uh.rdsp.bean.VisitPerson item = mItem;

        String itemVisitdate = null;
        String itemUsername = null;

        // 0x3 covers both bits, so either a new item or invalidateAll refreshes both texts. A null
        // item leaves both strings null, and both views get null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.visitdate
                    itemVisitdate = item.getVisitdate();
                    // read item.username
                    itemUsername = item.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // tvDate goes through TextViewBindingAdapter.setText, which skips an unchanged value;
            // tvName is set directly on every pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemVisitdate);
            this.tvName.setText(itemUsername);
        }
    }
    @NonNull
    public static AdapterAfteradvisoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterAfteradvisoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AdapterAfteradvisoryBinding>inflate(inflater, R.layout.adapter_afteradvisory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterAfteradvisoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterAfteradvisoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check runs.
        return bind(inflater.inflate(R.layout.adapter_afteradvisory, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterAfteradvisoryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterAfteradvisoryBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/adapter_afteradvisory_0" is accepted; anything else throws
        // with the found tag in the message.
        if (!"layout/adapter_afteradvisory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterAfteradvisoryBinding(bindingComponent, view);
    }
}
