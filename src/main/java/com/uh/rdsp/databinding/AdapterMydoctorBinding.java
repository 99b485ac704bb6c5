/*
 * Binds one doctor-list row to a DoctoPage.DoctorPageListBean. The doctor's picture goes to a
 * RoundedImageView through CustomBindingSetter.imageLoad, and the name, rank, hospital and
 * department go to four text views. Setting the item through setItem or setVariable marks bit 0x1
 * and requests a rebind. executeBindings clears the bits under a lock, reads all five getters once
 * and updates every view together. Two containers, RelativeLayout_head and linearname, are found
 * by id and only exposed as fields; they receive no data. New instances come from inflate or bind,
 * and bind checks the root tag first.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.binding.CustomBindingSetter;
import com.uh.rdsp.view.RoundedImageView;

public class AdapterMydoctorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 6 and 7 are reserved for the two containers located by id; slots 0 to 5 are filled
        // from tagged views.
        sViewsWithIds.put(R.id.RelativeLayout_head, 6);
        sViewsWithIds.put(R.id.linearname, 7);
    }
    // views
    @NonNull
    public final RelativeLayout RelativeLayoutHead;
    @NonNull
    public final RoundedImageView adapterDoctorItemHead;
    @NonNull
    public final TextView adapterDoctorItemHospitalname;
    @NonNull
    public final TextView adapterDoctorItemNameDoctorname;
    @NonNull
    public final TextView adapterDoctorItemSections;
    @NonNull
    public final TextView adapterDoctorZhicheng;
    @NonNull
    public final LinearLayout linearname;
    // variables
    @Nullable
    private DoctoPage.DoctorPageListBean mItem;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits 0x1 (item replaced) and 0x2 (full invalidate) record pending work. The constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    public AdapterMydoctorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots in all: 0 is the root LinearLayout, 1 the picture, 2 the name, 3 the rank, 4
        // the hospital, 5 the department, and 6 and 7 the id-mapped containers.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.RelativeLayoutHead = (RelativeLayout) bindings[6];
        this.adapterDoctorItemHead = (RoundedImageView) bindings[1];
        this.adapterDoctorItemHead.setTag(null);
        this.adapterDoctorItemHospitalname = (TextView) bindings[4];
        this.adapterDoctorItemHospitalname.setTag(null);
        this.adapterDoctorItemNameDoctorname = (TextView) bindings[2];
        this.adapterDoctorItemNameDoctorname.setTag(null);
        this.adapterDoctorItemSections = (TextView) bindings[5];
        this.adapterDoctorItemSections.setTag(null);
        this.adapterDoctorZhicheng = (TextView) bindings[3];
        this.adapterDoctorZhicheng.setTag(null);
        // linearname and RelativeLayoutHead are found by id, so their tags are left as they are;
        // only tagged views have their tags cleared.
        this.linearname = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough, because executeBindings tests 0x3 and refreshes every view when
            // either bit is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings, and after each later
        // setItem or invalidateAll.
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
        // Only id 3 maps to this layout's item; the value is cast to DoctorPageListBean, and a
        // wrong type throws ClassCastException.
        if (3 == variableId) {
            setItem((DoctoPage.DoctorPageListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DoctoPage.DoctorPageListBean Item) {
        // The new bean is visible to executeBindings, which reads mItem once into a local after
        // taking the flags.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 3 listeners are notified, then super.requestRebind queues the update.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public DoctoPage.DoctorPageListBean getItem() {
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
            // The flags are taken and zeroed atomically, so an update made during the pass leaves
            // a new bit that triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemDeptname = null;
        java.lang.String javaLangStringItemDoctorname = null;
        java.lang.String itemPictureurl = null;
        com.uh.rdsp.bean.homebean.bookingbean.DoctoPage.DoctorPageListBean item = mItem;
        java.lang.String javaLangStringItemDoctorrank = null;
        java.lang.String itemHospitalname = null;

        // With flags 0x1 or 0x2 the mask test passes and all five getters run. A null bean skips
        // them, leaving every local null.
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
            // Unlike the after-advisory row, no placeholder drawable is passed; imageLoad gets
            // only the URL.
            CustomBindingSetter.imageLoad(this.adapterDoctorItemHead, itemPictureurl);
            TextViewBindingAdapter.setText(this.adapterDoctorItemHospitalname, itemHospitalname);
            TextViewBindingAdapter.setText(this.adapterDoctorItemNameDoctorname, javaLangStringItemDoctorname);
            TextViewBindingAdapter.setText(this.adapterDoctorItemSections, javaLangStringItemDeptname);
            // The rank ends up in adapterDoctorZhicheng and the department in
            // adapterDoctorItemSections, so the field names do not match the bean getters one to
            // one.
            TextViewBindingAdapter.setText(this.adapterDoctorZhicheng, javaLangStringItemDoctorrank);
        }
    }

    @NonNull
    public static AdapterMydoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterMydoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.adapter_mydoctor and casts the result to this binding.
        return (AdapterMydoctorBinding) DataBindingUtil.<AdapterMydoctorBinding>inflate(inflater, R.layout.adapter_mydoctor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterMydoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterMydoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and then handed to bind, which validates the tag before
        // construction.
        return bind(inflater.inflate(R.layout.adapter_mydoctor, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterMydoctorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterMydoctorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/adapter_mydoctor_0", including a null tag, causes a
        // RuntimeException that reports the tag found.
        if (!"layout/adapter_mydoctor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMydoctorBinding(bindingComponent, view);
    }
}
