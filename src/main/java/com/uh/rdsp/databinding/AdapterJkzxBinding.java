/*
 * Binds one HealthSpecial item to a row. The item's picture URL goes through
 * CustomBindingSetter.imageLoad into ivBg, and its title, second title and serial become the text
 * of tvTitle, tvContent and tvDate. The layoutBottom container is located but never written.
 * Callers obtain the binding from inflate or bind, pass the item through setItem or setVariable,
 * and the rebind pass then runs executeBindings. All of these coordinate through dirtyFlags, which
 * is changed only under the object's lock and is read and cleared in one step before the views are
 * updated.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.HealthSpecial;
import com.uh.rdsp.binding.CustomBindingSetter;

public class AdapterJkzxBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    public final ImageView ivBg;
    public final TextView tvContent;
    public final TextView tvDate;
    public final TextView tvTitle;
    public final RelativeLayout layoutBottom;
    private HealthSpecial healthSpecial;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 2; bit 1 marks a new item and
     * bit 2 a full refresh.
     */
    private long dirtyFlags = -1L;

    public AdapterJkzxBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Six slots: 0 is the root, 1 to 4 are the tagged image and text views, and 5 is
        // layoutBottom, found through viewIds.
        final Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, includedLayouts, viewIds);
        this.ivBg = (ImageView) bindings[3];
        this.ivBg.setTag(null);
        // No setTag(null) here, because layoutBottom is found by id and not by a binding tag.
        this.layoutBottom = (RelativeLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvContent.setTag(null);
        this.tvDate = (TextView) bindings[1];
        this.tvDate.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.setRootTag(view);
        // Runs last so the first pass sees every view field assigned. It leaves dirty at 2, so all
        // four views are written once even before an item is set.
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
        // Only id 3, the id setItem reports, is handled; any other id returns false.
        if (3 == variableId) {
            this.setItem((HealthSpecial) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable HealthSpecial healthSpecial) {
        this.healthSpecial = healthSpecial;
        // ORing keeps a queued full refresh: 2 | 1 = 3, and either bit passes the mask 3.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public HealthSpecial getItem() {
        return this.healthSpecial;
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
        HealthSpecial item = this.healthSpecial;
        String secondTitle = null;
        String appPic = null;
        String titleText = null;
        String serial = null;
        // A null item leaves all four values null, so imageLoad receives a null URL and the texts
        // are set to null.
        if ((3L & dirty) != 0L && item != null) {
            secondTitle = item.getSecondtitle();
            appPic = item.getApppic();
            titleText = item.getTitle();
            serial = item.getSerial();
        }

        if ((3L & dirty) != 0L) {
            CustomBindingSetter.imageLoad(this.ivBg, appPic);
            TextViewBindingAdapter.setText(this.tvContent, secondTitle);
            // tvDate receives the item's serial value.
            TextViewBindingAdapter.setText(this.tvDate, serial);
            TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
    }

    @NonNull
    public static AdapterJkzxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterJkzxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (AdapterJkzxBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_jkzx, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterJkzxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterJkzxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent or attachment, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.adapter_jkzx, (ViewGroup) null, false), component);
    }

    @NonNull
    public static AdapterJkzxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterJkzxBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root not tagged layout/adapter_jkzx_0 throws a RuntimeException instead of being
        // bound.
        if (!"layout/adapter_jkzx_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AdapterJkzxBinding(component, view);
        }
    }

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Maps layout_bottom to slot 5, where the constructor reads layoutBottom.
        viewIds.put(R.id.layout_bottom, 5);
    }
}
