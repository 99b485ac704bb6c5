/*
 * Binds one row of an after-advisory doctor list to an AfterAdvisoryDoctorBean. Five bean values
 * are pushed into the row: picture URL, doctor name, doctor rank, hospital name and department
 * name. setItem and setVariable store the bean, set a dirty bit and request a rebind.
 * executeBindings later reads the bits under a lock, pulls all five getters at once and writes
 * every view. Views are located by tag, except the RelativeLayout_head container, which is found
 * by id through sViewsWithIds. The inflate and bind factories are the entry points, and bind
 * insists on this layout's root tag.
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
import com.uh.rdsp.bean.AfterAdvisoryDoctorBean;
import com.uh.rdsp.binding.CustomBindingSetter;
import com.uh.rdsp.view.RoundedImageView;

public class AdapterMyafteradvisoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.RelativeLayout_head, 6);
    }
    // views
    @NonNull
    public final RelativeLayout RelativeLayoutHead;
    @NonNull
    public final RoundedImageView adapterDoctorItemHead;
    @NonNull
    public final TextView tvDepartname;
    @NonNull
    public final TextView tvDoctorname;
    @NonNull
    public final TextView tvDoctornamerank;
    @NonNull
    public final TextView tvHosotialname;
    // variables
    @Nullable
    private AfterAdvisoryDoctorBean mItem;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Pending-work bits: 0x1 after setItem, 0x2 after invalidateAll. Zero means the views match
     * the current bean.
     */
    private long mDirtyFlags = -1;

    public AdapterMyafteradvisoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the root, 1 to 5 are the tagged picture and text views, and 6 is the
        // head container found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The head container is found by id rather than by tag, so its tag is not cleared like the
        // others.
        this.RelativeLayoutHead = (RelativeLayout) bindings[6];
        this.adapterDoctorItemHead = (RoundedImageView) bindings[1];
        this.adapterDoctorItemHead.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDepartname = (TextView) bindings[5];
        this.tvDepartname.setTag(null);
        this.tvDoctorname = (TextView) bindings[2];
        this.tvDoctorname.setTag(null);
        this.tvDoctornamerank = (TextView) bindings[3];
        this.tvDoctornamerank.setTag(null);
        this.tvHosotialname = (TextView) bindings[4];
        this.tvHosotialname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which still passes the 0x3 test, so a full
            // refresh follows.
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
        // Accepts only id 3 and casts the value to AfterAdvisoryDoctorBean; any other id returns
        // false without touching mItem.
        if (3 == variableId) {
            setItem((AfterAdvisoryDoctorBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable AfterAdvisoryDoctorBean Item) {
        // The bean is stored before the flag is set, so a pass that already sees bit 0x1 also sees
        // the new bean.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about property 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public AfterAdvisoryDoctorBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a setItem racing with this
            // pass sets a new bit instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemDeptname = null;
        java.lang.String javaLangStringItemDoctorname = null;
        java.lang.String itemPictureurl = null;
        com.uh.rdsp.bean.AfterAdvisoryDoctorBean item = mItem;
        java.lang.String javaLangStringItemDoctorrank = null;
        java.lang.String itemHospitalname = null;

        // Either bit triggers a full refresh; for example, flags 0x2 after construction give 0x2 &
        // 0x3 = 2. A null bean leaves all five locals null, so every view is written with null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.deptname
                javaLangStringItemDeptname = item.getDeptname();
                // read item.doctorname
                javaLangStringItemDoctorname = item.getDoctorname();
                // read item.pictureurl
                itemPictureurl = item.getPictureurl();
                // read item.doctorrank
                javaLangStringItemDoctorrank = item.getDoctorrank();
                // read item.hospitalname
                itemHospitalname = item.getHospitalname();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // imageLoad1 receives the picture URL together with the doctor_logo drawable, read
            // from the image view's own resources.
            CustomBindingSetter.imageLoad1(this.adapterDoctorItemHead, itemPictureurl, getDrawableFromResource(this.adapterDoctorItemHead, R.drawable.doctor_logo));
            TextViewBindingAdapter.setText(this.tvDepartname, javaLangStringItemDeptname);
            TextViewBindingAdapter.setText(this.tvDoctorname, javaLangStringItemDoctorname);
            TextViewBindingAdapter.setText(this.tvDoctornamerank, javaLangStringItemDoctorrank);
            // Each text view receives its matching bean value in this same pass, so a single
            // setItem refreshes the whole row.
            TextViewBindingAdapter.setText(this.tvHosotialname, itemHospitalname);
        }
    }

    @NonNull
    public static AdapterMyafteradvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterMyafteradvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.adapter_myafteradvisory, optionally attaching it to
        // root.
        return (AdapterMyafteradvisoryBinding) DataBindingUtil.<AdapterMyafteradvisoryBinding>inflate(inflater, R.layout.adapter_myafteradvisory, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterMyafteradvisoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterMyafteradvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent, so the root has no layout parameters from a container; bind
        // then checks its tag.
        return bind(inflater.inflate(R.layout.adapter_myafteradvisory, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterMyafteradvisoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterMyafteradvisoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root tag equals "layout/adapter_myafteradvisory_0". The literal-first
        // equals treats a missing tag as a mismatch.
        if (!"layout/adapter_myafteradvisory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMyafteradvisoryBinding(bindingComponent, view);
    }
}
