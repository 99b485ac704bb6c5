/*
 * Binds one HealthPromotion item to a row layout made of a root RelativeLayout and two TextViews.
 * The title goes into tv; the creation date, turned into a distance-from-now string by DateUtil,
 * goes into time; and a drawable on tv is shown or hidden depending on the item's type. Callers
 * get an instance through inflate or bind, hand it an item with setItem or setVariable, and the
 * framework's rebind pass later runs executeBindings. The dirtyFlags field is the state these
 * paths share: setters and invalidateAll set bits under the object's lock, and executeBindings
 * takes and clears them in one locked step before writing to the views.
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
import com.uh.rdsp.bean.HealthPromotion;
import com.uh.rdsp.binding.CustomBindingSetter;
import com.uh.rdsp.util.DateUtil;

public class AdapterHealthpromotionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    public final TextView time;
    public final TextView tv;
    private HealthPromotion promotion;
    private final RelativeLayout rootLayout;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 2. Bit 1
     * marks a new item, bit 2 marks a full refresh, and executeBindings tests both with the mask
     * 3.
     */
    private long dirtyFlags = -1;

    public AdapterHealthpromotionBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Collects the three tagged views into slots 0 to 2 of the returned array; with viewIds
        // and includedLayouts both null, only views carrying binding tags are found.
        final Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.time = (TextView) bindings[2];
        this.time.setTag(null);
        this.tv = (TextView) bindings[1];
        this.tv.setTag(null);
        this.setRootTag(view);
        // Must come after the fields are assigned, because the scheduled pass writes to time and
        // tv.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Only id 3, the same id setItem reports through notifyPropertyChanged, is accepted. Any other
     * id returns false and leaves the binding unchanged, and a value of the wrong type fails the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (3 == variableId) {
            this.setItem((HealthPromotion) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable HealthPromotion promotion) {

        this.promotion = promotion;
        // Bit 1 is ORed in rather than assigned so a pending full refresh is kept: invalidateAll
        // followed by setItem gives 2 | 1 = 3.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public HealthPromotion getItem() {
        return this.promotion;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirty;
        int type;

        // Reading and zeroing the flags in one locked step means a setItem that arrives while the
        // views are being written sets bit 1 again and causes another pass, instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = null;
        int drawableVisibility = 0;
        String cdate = null;
        String DateDistanceWithNow = null;
        // With a null item, type stays 0 and title and cdate stay null, so the texts become null
        // and the drawable is hidden; cdate is still handed to DateUtil as null.
        if ((3L & dirty) != 0L) {
            HealthPromotion item = this.promotion;
            final boolean isType4;
            if (item != null) {
                title = item.getTitle();
                type = item.getType();
                cdate = item.getCdate();
            } else {
                type = 0;
            }
            isType4 = type == 4;
            DateDistanceWithNow = DateUtil.getDateDistanceWithNow(cdate);
            if ((3L & dirty) != 0L) {
                if (isType4) {
                    dirty |= 8L;
                } else {
                    dirty |= 4L;
                }
            }
            // the right-hand drawable is only shown for type 4
            if (isType4) {
                drawableVisibility = View.VISIBLE;
            } else {
                drawableVisibility = View.GONE;
            }
        }

        // Runs on every pass with either flag set, so a change of type from 4 to any other value
        // also resets the drawable's visibility to GONE.
        if ((3L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.time, DateDistanceWithNow);
            TextViewBindingAdapter.setText(this.tv, title);

            CustomBindingSetter.dynamicDrawableRight(this.tv, drawableVisibility, this.getDrawableFromResource(this.tv, R.drawable.move), 10);
        }
    }


    @NonNull
    public static AdapterHealthpromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the four-argument overload goes through
        // DataBindingUtil with the adapter_healthpromotion layout and casts the result to this
        // class.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterHealthpromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (AdapterHealthpromotionBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_healthpromotion, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterHealthpromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterHealthpromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then leaves the tag check to bind.
        return bind(inflater.inflate(R.layout.adapter_healthpromotion, (ViewGroup) null, false), component);
    }

    @NonNull
    public static AdapterHealthpromotionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterHealthpromotionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root's tag must equal the layout/adapter_healthpromotion_0 marker; a view from any
        // other layout throws RuntimeException instead of being bound.
        if (!"layout/adapter_healthpromotion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AdapterHealthpromotionBinding(component, view);
        }
    }

    static {
        // Null here means this layout has no included layouts and no untagged views looked up by
        // id.
        includedLayouts = null;
        viewIds = null;

    }
}
