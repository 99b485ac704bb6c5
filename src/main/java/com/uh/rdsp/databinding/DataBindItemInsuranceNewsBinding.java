/*
 * Binds one InsuranceNews bean to a list row that shows a picture loaded from the bean's picture
 * URL and the bean's title. Callers get the binding from inflate or bind and pass the bean with
 * setItem or setVariable. The data binding runtime then runs executeBindings, which copies the
 * bean's values into the two views. A long of dirty bits, guarded by the instance lock, records
 * what changed between those calls, so a pass only writes the views when a new item or a full
 * invalidation is pending.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.InsuranceNews;
import com.uh.rdsp.binding.CustomBindingSetter;

public class DataBindItemInsuranceNewsBinding extends ViewDataBinding {
    /**
     * Both tables are null because the row has no included layouts and no views known only by id,
     * so mapBindings finds each view by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * Starts with all bits set, so hasPendingBindings reports true from creation. Bit 1 marks a
     * new item and bit 2 a full invalidation, and executeBindings acts when either is set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView pictureView;
    @NonNull
    private final TextView titleView;
    @Nullable
    private InsuranceNews item;

    public DataBindItemInsuranceNewsBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // The array slots must match the layout's binding tags. Each tag is cleared afterwards so
        // it does not stay on the view.
        Object[] bindings = mapBindings(component, view, 3, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pictureView = (ImageView) bindings[1];
        this.pictureView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.setRootTag(view);
        // Ensures a first pass writes both views even if setItem is never called, in which case
        // the picture and title receive null.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of adding to them, so a pending item bit is folded into
            // bit 2, which triggers the same work.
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
        // Only variable id 3 is taken as the item, and any other id returns false so the caller
        // knows it was not handled; a value of another type fails at the cast.
        boolean handled = true;
        switch (variableId) {
            case 3:
                this.setItem((InsuranceNews) variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable InsuranceNews item) {
        // Stores the bean before raising bit 1, then notifies listeners of property 3 and
        // schedules a pass; the views change only when executeBindings runs, not here.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public InsuranceNews getItem() {
        return this.item;
    }

    /**
     * The bean is not observed, so edits to its fields after setItem do not reach the row until
     * setItem or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reading and clearing the flags under one lock means a setItem that arrives during this
        // pass sets a fresh bit and gets another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        InsuranceNews currentItem = this.item;
        String pictureUrl = null;
        String title = null;
        if ((dirtyFlags & 3L) != 0L) {
            // With a null item the URL and title stay null and are still written, which clears the
            // previous contents of a reused row.
            if (currentItem != null) {
                pictureUrl = currentItem.getPictureurl();
                title = currentItem.getTitle();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            CustomBindingSetter.imageLoad(this.pictureView, pictureUrl);
            this.titleView.setText(title);
        }

    }

    @NonNull
    public static DataBindItemInsuranceNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemInsuranceNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (DataBindItemInsuranceNewsBinding) DataBindingUtil.inflate(inflater, R.layout.data_bind_item_insurance_news, root, attachToRoot, component);
    }

    @NonNull
    public static DataBindItemInsuranceNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemInsuranceNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the XML root's layout params are not applied; the view then
        // goes through the same tag check in bind.
        return bind(inflater.inflate(R.layout.data_bind_item_insurance_news, null, false), component);
    }

    @NonNull
    public static DataBindItemInsuranceNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemInsuranceNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a view inflated from this layout carries this root tag; any other view makes bind
        // throw instead of mapping the wrong widgets.
        if (!"layout/data_bind_item_insurance_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DataBindItemInsuranceNewsBinding(component, view);
        }
    }
}
