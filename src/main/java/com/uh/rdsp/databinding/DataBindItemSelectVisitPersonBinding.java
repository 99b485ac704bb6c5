/*
 * Binds a FamilyMember bean to a row with two texts: the member's username and, when present, the
 * relation wrapped in parentheses. The inflate and bind methods map the views and mark everything
 * dirty. setItem stores the bean and flags it, and executeBindings later reads the flags, derives
 * both strings and writes them. The dirty long, shared by these methods under the instance lock,
 * uses bits 1 and 2 for a new item or a full refresh. Bits 4 and 8 are set only inside a pass, to
 * record which relation text to build.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.jkty.FamilyMember;

public class DataBindItemSelectVisitPersonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * All bits set at creation, so hasPendingBindings is true before the constructor's first
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView usernameView;
    @NonNull
    private final TextView relationView;
    @Nullable
    private FamilyMember item;

    public DataBindItemSelectVisitPersonBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Three tagged views map to slots 0 to 2; the slot order must match the layout's tags, and
        // the tags are cleared once read.
        Object[] bindings = mapBindings(component, view, 3, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameView = (TextView) bindings[1];
        this.usernameView.setTag(null);
        this.relationView = (TextView) bindings[2];
        this.relationView.setTag(null);
        this.setRootTag(view);
        // Schedules a first pass, so both texts are written once even before any item is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 2 alone; a dropped item bit does not matter because
            // bit 2 drives the same full refresh.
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
        // Id 3 is the only variable this row knows; other ids return false, and a value that is
        // not a FamilyMember fails at the cast.
        switch (variableId) {
            case 3:
                this.setItem((FamilyMember) variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable FamilyMember item) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // the new bean. Listeners of property 3 are then notified and a rebind is requested.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public FamilyMember getItem() {
        return this.item;
    }

    /**
     * No field of the bean is observed, so later changes inside the same FamilyMember need another
     * setItem or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        boolean relationEmpty = false;
        String relationText;
        synchronized (this) {
            // Snapshot and clear under one lock, so a change made during the pass raises a fresh
            // bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FamilyMember currentItem = this.item;
        String relation = null;
        String username = null;
        if ((dirtyFlags & 3L) != 0L) {
            // A null item leaves username and relation null; the username view is then written
            // with null.
            if (currentItem != null) {
                username = currentItem.getUsername();
                relation = currentItem.getUserelation();
            }

            // TextUtils.isEmpty is true for both null and "", so a missing item and a blank
            // relation are handled the same way.
            relationEmpty = TextUtils.isEmpty(relation);
            if ((dirtyFlags & 3L) != 0L) {
                // Bit 8 marks an empty relation and bit 4 a non-empty one; only bit 4 is tested
                // below, so parentheses are built only around real text.
                if (relationEmpty) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        }

        relationText = null;
        if ((dirtyFlags & 4L) != 0L) {
            // Example: relation "Mother" becomes "(Mother)".
            relationText = "(" + relation + ")";
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The empty case gives "" rather than null. Example: a null relation yields "", so the
            // relation view shows nothing and never shows "(null)".
            relationText = relationEmpty ? "" : relationText;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The library's TextViewBindingAdapter.setText writes only when the new text differs
            // from the current one, which avoids needless relayouts on rebind.
            TextViewBindingAdapter.setText(this.usernameView, username);
            TextViewBindingAdapter.setText(this.relationView, relationText);
        }

    }

    @NonNull
    public static DataBindItemSelectVisitPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemSelectVisitPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (DataBindItemSelectVisitPersonBinding) DataBindingUtil.inflate(inflater, R.layout.data_bind_item_select_visit_person, root, attachToRoot, component);
    }

    @NonNull
    public static DataBindItemSelectVisitPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemSelectVisitPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflated detached from any parent, then validated and bound by bind.
        return bind(inflater.inflate(R.layout.data_bind_item_select_visit_person, null, false), component);
    }

    @NonNull
    public static DataBindItemSelectVisitPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemSelectVisitPersonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root tag marks views inflated from this layout; any other view makes bind throw
        // instead of casting unrelated widgets.
        if (!"layout/data_bind_item_select_visit_person_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DataBindItemSelectVisitPersonBinding(component, view);
        }
    }
}
