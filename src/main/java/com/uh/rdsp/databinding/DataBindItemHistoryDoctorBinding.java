/*
 * Binds one search result entry to a list-row layout: the entry's picture goes into a round image
 * view, its doctorname, hospitalname and deptname into three text views, and a collect badge is
 * shown only when ifuserfav equals 1. setItem and invalidateAll mark the binding dirty and request
 * a rebind. executeBindings then copies and clears those marks under a lock, reads the entry once
 * and pushes every value to the views. The static inflate and bind methods create an instance for
 * the data_bind_item_history_doctor layout.
 */
package com.uh.rdsp.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.uh.rdsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DataBindItemHistoryDoctorBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CircleImageView head;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final TextView tv;
    @NonNull
    public final SuperTextView tvCollect;
    @Nullable
    private com.uh.rdsp.bean.homebean.searchbean.SearchBean.ResultEntity mItem;
    /**
     * Bit 0x1 means a new item and 0x2 a full refresh, and executeBindings acts only when one of
     * them is set. The -1 start value is replaced by 0x2 as soon as the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DataBindItemHistoryDoctorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's six views into an array by binding index, with 0 as the root
        // RelativeLayout. Each cast below depends on its index holding that view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.head = (CircleImageView) bindings[1];
        // The per-view tag has served its purpose once mapping is done, so it is cleared on each
        // bound view.
        this.head.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tv = (TextView) bindings[2];
        this.tv.setTag(null);
        this.tvCollect = (SuperTextView) bindings[5];
        this.tvCollect.setTag(null);
        // Links the root view to this binding so the library can look the binding up from the
        // view.
        setRootTag(root);
        // Queues the first pass, so the row is filled with null-item defaults even before setItem
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is absorbed into the full refresh. Both
            // bits lead to the same work in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable handled. Any other id changes nothing and returns false, and a
        // value of the wrong type for id 3 throws ClassCastException at the cast.
        if (3 == variableId) {
            setItem((com.uh.rdsp.bean.homebean.searchbean.SearchBean.ResultEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the dirty bit is updated under the lock. notifyPropertyChanged(3) tells this binding's
     * listeners that the item changed before the rebind is requested.
     */
    public void setItem(@Nullable com.uh.rdsp.bean.homebean.searchbean.SearchBean.ResultEntity Item) {
        mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public com.uh.rdsp.bean.homebean.searchbean.SearchBean.ResultEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so this never triggers a rebind. A
        // changed entry has to be passed to setItem again before the views show it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing inside one lock means a setItem during binding sets a fresh bit
            // and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.uh.rdsp.bean.homebean.searchbean.SearchBean.ResultEntity item = mItem;
        java.lang.String itemPictureurl = null;
        java.lang.String itemDoctorname = null;
        int itemIfuserfav = 0;
        java.lang.String itemHospitalname = null;
        java.lang.String itemDeptname = null;
        int collectVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item every value keeps its default: null texts and a favourite flag
                // of 0, which hides the collect badge.
                if (item != null) {
                    // read item.pictureurl
                    itemPictureurl = item.getPictureurl();
                    // read item.doctorname
                    itemDoctorname = item.getDoctorname();
                    // read item.ifuserfav
                    itemIfuserfav = item.getIfuserfav();
                    // read item.hospitalname
                    itemHospitalname = item.getHospitalname();
                    // read item.deptname
                    itemDeptname = item.getDeptname();
                }


                // read (item.ifuserfav == 1)
                boolean getIfuserfav = (itemIfuserfav == 1);
            if((dirtyFlags & 0x3L) != 0) {
                if(getIfuserfav) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (item.ifuserfav == 1) ? View.VISIBLE : View.GONE
                collectVisibility = ((itemIfuserfav == 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Hands the picture URL and the doctor_logo drawable to the project's image loader.
            com.uh.rdsp.binding.CustomBindingSetter.imageLoad1(this.head, itemPictureurl, getDrawableFromResource(head, R.drawable.doctor_logo));
            TextViewBindingAdapter.setText(this.mboundView3, itemHospitalname);
            TextViewBindingAdapter.setText(this.mboundView4, itemDeptname);
            TextViewBindingAdapter.setText(this.tv, itemDoctorname);
            // Example: ifuserfav 1 gives VISIBLE. A value of 0 or 2, or a null item, gives GONE,
            // which also removes the badge's space from the layout.
            this.tvCollect.setVisibility(collectVisibility);
        }
    }
    @NonNull
    public static DataBindItemHistoryDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemHistoryDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and builds the binding, and
        // attaches the view only when attachToRoot is true.
        return (DataBindItemHistoryDoctorBinding)android.databinding.DataBindingUtil.<DataBindItemHistoryDoctorBinding>inflate(inflater, com.uh.rdsp.R.layout.data_bind_item_history_doctor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DataBindItemHistoryDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemHistoryDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the result through bind.
        return bind(inflater.inflate(com.uh.rdsp.R.layout.data_bind_item_history_doctor, null, false), bindingComponent);
    }
    @NonNull
    public static DataBindItemHistoryDoctorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemHistoryDoctorBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout by comparing the root tag, throwing
        // RuntimeException with the tag that was found.
        if (!"layout/data_bind_item_history_doctor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataBindItemHistoryDoctorBinding(bindingComponent, view);
    }
}
