/*
 * Binds a Hospital bean to a list row that shows its picture, name, address and a distance line.
 * The inflate and bind methods map the five tagged views and mark everything dirty. setItem stores
 * the bean and flags it, and executeBindings later reads the flags, pulls the bean's values and
 * writes them to the views. The distance line shows the bean's prefix joined to its distance. The
 * line is hidden when the distance is empty, so a bean without a distance takes no room in the
 * row. The dirty long is shared by these methods under the instance lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.binding.CustomBindingSetter;

public class DataBindItemShequBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * All bits set at creation, so hasPendingBindings reports true before the first pass; bits 1
     * and 2 are the ones executeBindings checks.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView addressView;
    @NonNull
    private final TextView distanceView;
    @Nullable
    private Hospital item;

    public DataBindItemShequBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Five views map to slots 0 to 4 in the layout's tag order; each tag is cleared once read.
        Object[] bindings = mapBindings(component, view, 5, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.addressView = (TextView) bindings[3];
        this.addressView.setTag(null);
        this.distanceView = (TextView) bindings[4];
        this.distanceView.setTag(null);
        this.setRootTag(view);
        // Makes the first pass run even with no item, hiding the distance line and writing null
        // texts.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags; bit 2 alone drives the same full refresh that
            // an item change does.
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
        // Only id 3 maps to the Hospital item; any other id returns false, and a value of another
        // type fails at the cast.
        switch (variableId) {
            case 3:
                this.setItem((Hospital) variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable Hospital item) {
        // Stores the bean, raises bit 1 under the lock, notifies listeners of property 3 and
        // schedules a pass; no view changes in this call.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Hospital getItem() {
        return this.item;
    }

    /**
     * Fields of the Hospital are not observed, so changes inside it show only after another
     * setItem or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String distancePrefix = null;
        Hospital currentItem = null;
        int distanceVisibility = 0;
        String pictureUrl = null;
        String hospitalName = null;
        String address = null;
        String distance = null;
        synchronized (this) {
            // Reading and clearing the flags under one lock lets a concurrent setItem set a fresh
            // bit and get its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        currentItem = this.item;
        if ((dirtyFlags & 3L) != 0L) {
            // A null item leaves every value null, so the texts are written as null and the
            // distance line is hidden.
            if (currentItem != null) {
                distancePrefix = currentItem.getStr3();
                pictureUrl = currentItem.getPictureurl();
                distance = currentItem.getDistance();
                hospitalName = currentItem.getHospitalname();
                address = currentItem.getAddress();
            }

            // Emptiness is tested on the raw distance before the prefix is joined, so a prefix
            // alone never makes the line visible.
            boolean distanceEmpty = TextUtils.isEmpty(distance);
            // Example: prefix "~" and distance "3km" give "~3km".
            distance = distancePrefix + distance;
            if ((dirtyFlags & 3L) != 0L) {
                if (distanceEmpty) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // 8 and 0 are View.GONE and View.VISIBLE. Example: a null or "" distance gives GONE,
            // so the line collapses and takes no space.
            distanceVisibility = distanceEmpty ? 8 : 0;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The project's custom setter receives the picture URL as is, including null.
            CustomBindingSetter.imageLoad(this.imageView, pictureUrl);
            TextViewBindingAdapter.setText(this.nameView, hospitalName);
            TextViewBindingAdapter.setText(this.addressView, address);
            TextViewBindingAdapter.setText(this.distanceView, distance);
            // Visibility is set after the text, so a hidden line still holds the joined string.
            this.distanceView.setVisibility(distanceVisibility);
        }

    }

    @NonNull
    public static DataBindItemShequBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemShequBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (DataBindItemShequBinding) DataBindingUtil.inflate(inflater, R.layout.data_bind_item_shequ, root, attachToRoot, component);
    }

    @NonNull
    public static DataBindItemShequBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemShequBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the root layout params are not applied, then goes through
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.data_bind_item_shequ, null, false), component);
    }

    @NonNull
    public static DataBindItemShequBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemShequBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a view inflated from this layout has this root tag; any other view makes bind
        // throw.
        if (!"layout/data_bind_item_shequ_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DataBindItemShequBinding(component, view);
        }
    }
}
