/*
 * Binds one HelpBean to a row layout by writing its title into the title TextView; the helparrow
 * ImageView is located but never written. Instances come from inflate or bind, receive the bean
 * through setItem or setVariable, and the framework's rebind pass runs executeBindings. The
 * dirtyFlags field links these steps: setItem and invalidateAll set bits under the object's lock,
 * and executeBindings copies and zeroes them in one locked step before touching the view.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import com.uh.rdsp.bean.HelpBean;

public class AdapterHelp1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    public final ImageView helparrow;
    public final TextView title;
    private HelpBean helpBean;
    private final RelativeLayout rootLayout;
    /**
     * Replaced by 2 in the constructor's invalidateAll; bit 1 records a new bean and bit 2 a full
     * refresh.
     */
    private long dirtyFlags = -1L;


    public AdapterHelp1Binding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Three slots: 0 is the root, 1 the tagged title, and 2 the helparrow view found through
        // viewIds.
        final Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIds);
        // helparrow keeps its tag because it is located by id rather than by a binding tag, unlike
        // the root and title below.
        this.helparrow = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.setRootTag(view);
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
        // Only id 3 is handled, matching the id setItem reports; any other id returns false.
        if (3 == variableId) {
            this.setItem((HelpBean) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable HelpBean helpBean) {
        this.helpBean = helpBean;
        // OR keeps a pending bit 2, so invalidateAll followed by setItem leaves 3.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public HelpBean getItem() {
        return this.helpBean;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // With a null bean or no dirty bit, titleText stays null. After the constructor dirty is
        // 2, and 3 & 2 = 2, so the title is written as null until a bean arrives.
        HelpBean item = this.helpBean;
        String titleText = null;
        if ((3L & dirty) != 0L && item != null) {
            titleText = item.getTitle();
        }

        if ((3L & dirty) != 0L) {
            this.title.setText(titleText);
        }

    }

    @NonNull
    public static AdapterHelp1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterHelp1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (AdapterHelp1Binding) DataBindingUtil.inflate(inflater, R.layout.adapter_help1, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterHelp1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterHelp1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached from any parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.adapter_help1, (ViewGroup) null, false), component);
    }

    @NonNull
    public static AdapterHelp1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterHelp1Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any view not tagged layout/adapter_help1_0 is rejected with a RuntimeException.
        if (!"layout/adapter_help1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AdapterHelp1Binding(component, view);
        }
    }

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Maps the helparrow id to slot 2, the slot the constructor reads it from.
        viewIds.put(R.id.helparrow, 2);
    }
}
