/*
 * Binds a layout that shows one FamilyMember's username in a single text view inside its root
 * layout. setItem stores the member, marks bit 0 dirty under the lock, notifies observers and
 * schedules a rebind, after which executeBindings copies the username into the view. Both views
 * are private, so the text changes only through setItem, setVariable or invalidateAll. bind
 * rejects a root whose tag doesn't match this layout.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.jkty.FamilyMember;

public class AdapterChangeFamilyMemberBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is found through its binding tag; none is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView tvUsername;
    // variables
    @Nullable
    private FamilyMember mItem;
    // bit 0: item changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public AdapterChangeFamilyMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 holds the root layout and 1 the username view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvUsername = (TextView) bindings[1];
        // Both slots are tagged views, so both binding tags are cleared once found.
        this.tvUsername.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 mask, so the username view is written even before any item is
            // set; with no item it gets null text.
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
        // Id 3 goes to setItem, and an object that isn't a FamilyMember fails the cast with
        // ClassCastException. Other ids return false and change nothing.
        if (3 == variableId) {
            setItem((FamilyMember) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(@Nullable FamilyMember Item) {
        this.mItem = Item;
        synchronized (this) {
            // ORed in so that a pending full rebind survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules a pass rather than running one, so back-to-back setItem calls show only the
        // last member.
        super.requestRebind();
    }

    @Nullable
    public FamilyMember getItem() {
        return mItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock lets a setItem that races with this pass set bits
            // for the next one.
            mDirtyFlags = 0;
        }
        com.uh.rdsp.bean.jkty.FamilyMember item = mItem;

        java.lang.String itemUsername = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemUsername null, so the view is cleared rather than keeping
                // the previous member's name.
                if (item != null) {
                    // read item.username
                    itemUsername = item.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the username equals its
            // current text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, itemUsername);
        }
    }
    @NonNull
    public static AdapterChangeFamilyMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterChangeFamilyMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AdapterChangeFamilyMemberBinding>inflate(inflater, R.layout.adapter_change_family_member, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterChangeFamilyMemberBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterChangeFamilyMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view through bind, so the tag check runs.
        return bind(inflater.inflate(R.layout.adapter_change_family_member, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterChangeFamilyMemberBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterChangeFamilyMemberBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/adapter_change_family_member_0" is accepted; any other view
        // throws with the found tag in the message.
        if (!"layout/adapter_change_family_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterChangeFamilyMemberBinding(bindingComponent, view);
    }
}
