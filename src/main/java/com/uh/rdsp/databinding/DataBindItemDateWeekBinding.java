/*
 * Binds a DateWeek to a date cell: one text view shows the work date and week info on two lines,
 * and a slanted badge is shown only when the date is today. The static bind and inflate methods
 * create the binding, and the constructor maps three tagged views. setItem stores the date and
 * raises dirty bit 0x1. executeBindings takes and clears the bits under the instance lock, builds
 * the text and the badge visibility, then writes both views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.DateWeek;

public class DataBindItemDateWeekBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final TextView dateTextView;
    @Nullable
    private DateWeek item;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final SlantedTextView todayBadgeView;
    /**
     * Bit 0x1 marks a new item and bit 0x2 is set by invalidateAll. The starting value -1 sets
     * every bit until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1;


    public DataBindItemDateWeekBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 the date text and 2 the badge.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateTextView = (TextView) bindings[1];
        this.dateTextView.setTag(null);
        this.todayBadgeView = (SlantedTextView) bindings[2];
        this.todayBadgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DataBindItemDateWeekBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemDateWeekBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this exact tag; any other tag, or none, throws RuntimeException
        // showing the tag found.
        if (!"layout/data_bind_item_date_week_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataBindItemDateWeekBinding(bindingComponent, view);
    }

    @NonNull
    public static DataBindItemDateWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemDateWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.data_bind_item_date_week, null, false), bindingComponent);
    }

    @NonNull
    public static DataBindItemDateWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemDateWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DataBindItemDateWeekBinding) DataBindingUtil.<DataBindItemDateWeekBinding>inflate(inflater, R.layout.data_bind_item_date_week, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. 0x2 alone passes the 0x3 tests in
            // executeBindings, so both views are rewritten on the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is handled. Other ids return false with no change, and a non-DateWeek
        // value makes the cast throw ClassCastException.
        if (3 == variableId) {
            setItem((DateWeek) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DateWeek item) {
        this.item = item;
        synchronized (this) {
            // Raised under the lock executeBindings uses, so a bit set after a pass takes its
            // snapshot remains for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public DateWeek getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were passed to super, so this always returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step; the rest of the pass works on the
            // local copy.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemWeekinfo = null;
        java.lang.String itemWorkdateLineBreakItemWeekinfo = null;
        int itemTodayVisibility = 0;
        com.uh.rdsp.bean.DateWeek item = this.item;
        boolean itemToday = false;
        java.lang.String itemWorkdate = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves itemToday false and both strings null.
            if (item != null) {
                // read item.weekinfo
                itemWeekinfo = item.getWeekinfo();
                // read item.today
                itemToday = item.isToday();
                // read item.workdate
                itemWorkdate = item.getWorkdate();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemToday) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read item.workdate + "\n" + item.weekinfo
            itemWorkdateLineBreakItemWeekinfo = ((itemWorkdate + "\n")) + (itemWeekinfo);
            // read item.today ? View.VISIBLE : View.GONE
            itemTodayVisibility = ((itemToday) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Text trace: workdate "A" and weekinfo "B" give "A\nB", shown as two lines. With a null
        // item, Java string concatenation turns each null into "null", giving "null\nnull".
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTextView, itemWorkdateLineBreakItemWeekinfo);
            // The badge is VISIBLE only when isToday() is true, and GONE otherwise, including for
            // a null item.
            this.todayBadgeView.setVisibility(itemTodayVisibility);
        }
    }
}
