/*
 * Binds one favorite-doctor row: the department, hospital name, skill, doctor name and rank go
 * into TextViews, and the picture URL goes into a RoundedImageView through
 * CustomBindingSetter.imageLoad. setItem stores the bean, sets bit 0x1 of mDirtyFlags and requests
 * a rebind, and invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits and,
 * when either bit is set, rewrites all six bound views. An empty or null skill is shown as a fixed
 * fallback text. The static inflate and bind methods create instances, and bind accepts only a
 * view tagged with this layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.DoctorMianListBean;
import com.uh.rdsp.binding.CustomBindingSetter;
import com.uh.rdsp.view.RoundedImageView;

public class AdapterFavoritesDoctorItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView adapterFavoritesDoctorDep;
    @NonNull
    public final TextView adapterFavoritesDoctorHospitalname;
    @NonNull
    public final TextView adapterFavoritesDoctorItemGoodat;
    @NonNull
    public final RoundedImageView adapterFavoritesDoctorItemHead;
    @NonNull
    public final TextView adapterFavoritesDoctorItemName;
    @NonNull
    public final TextView adapterFavoritesDoctorItemNamePosition;
    @NonNull
    public final LinearLayout LinearLayoutName;
    @NonNull
    public final LinearLayout LinearLayoutOption;
    @NonNull
    public final RelativeLayout RelativeLayoutHead;
    /**
     * The only variable of this layout. A null item clears every text field except the skill line,
     * which then shows the fallback text.
     */
    @Nullable
    private DoctorMianListBean mItem;
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full refresh; the field is accessed only under
     * synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final View thread;


    static {
        includedLayouts = null;
        // Four layout views have no binding expression and are found by id at indices 7 to 10;
        // indices 0 to 6 come from binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.RelativeLayout_head, 7);
        viewsWithIds.put(R.id.LinearLayout_name, 8);
        viewsWithIds.put(R.id.thread, 9);
        viewsWithIds.put(R.id.LinearLayout_option, 10);
    }

    public AdapterFavoritesDoctorItemBinding(@NonNull DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows this to
        // 0x2.
        mDirtyFlags = -1L;
        // Eleven slots: the root, six bound views and the four id-only views, in the index order
        // used by the casts below.
        final Object[] bindings =
                mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds);
        // The id-only views keep their tags; only the bound views below have their binding tags
        // cleared after mapping.
        this.LinearLayoutName = (LinearLayout) bindings[8];
        this.LinearLayoutOption = (LinearLayout) bindings[10];
        this.RelativeLayoutHead = (RelativeLayout) bindings[7];
        this.adapterFavoritesDoctorDep = (TextView) bindings[5];
        this.adapterFavoritesDoctorDep.setTag(null);
        this.adapterFavoritesDoctorHospitalname = (TextView) bindings[4];
        this.adapterFavoritesDoctorHospitalname.setTag(null);
        this.adapterFavoritesDoctorItemGoodat = (TextView) bindings[6];
        this.adapterFavoritesDoctorItemGoodat.setTag(null);
        this.adapterFavoritesDoctorItemHead = (RoundedImageView) bindings[1];
        this.adapterFavoritesDoctorItemHead.setTag(null);
        this.adapterFavoritesDoctorItemName = (TextView) bindings[2];
        this.adapterFavoritesDoctorItemName.setTag(null);
        this.adapterFavoritesDoctorItemNamePosition = (TextView) bindings[3];
        this.adapterFavoritesDoctorItemNamePosition.setTag(null);
        // rootLayout is slot 0, the top of the row, and is a different view from
        // RelativeLayoutHead at slot 7.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thread = (View) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all pending bits with 0x2, which the 0x3 mask in executeBindings treats
            // the same way as a new item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is recognised; any other id returns false and changes nothing.
        if (3 == variableId) {
            setItem((DoctorMianListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DoctorMianListBean Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the item property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public DoctorMianListBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so an item set while binding runs marks new bits and
        // triggers another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemDeptname = null;
        String doctorOption = null;
        String itemDoctorname = null;
        String itemPictureurl = null;
        String itemDoctorrank = null;
        String itemHospitalname = null;
        boolean doctorOptionTextViewAndroidTextEmptyInt0 = false;
        String itemSkill = null;
        DoctorMianListBean item = mItem;

        // Mask 0x3 means a new item or a full refresh. Either way every field is read again and
        // all six views are rewritten; there is no per-field dirty tracking.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves all strings null, and TextUtils.isEmpty(null) is true, so the
            // skill check below picks the fallback text.
            if (item != null) {
                // read item.deptname
                itemDeptname = item.getDeptname();
                // read item.doctorname
                itemDoctorname = item.getDoctorname();
                // read item.pictureurl
                itemPictureurl = item.getPictureurl();
                // read item.doctorrank
                itemDoctorrank = item.getDoctorrank();
                // read item.skill
                itemSkill = item.getSkill();
                // read item.hospitalname
                itemHospitalname = item.getHospitalname();
            }


            // read TextUtils.isEmpty(item.skill)
            doctorOptionTextViewAndroidTextEmptyInt0 = TextUtils.isEmpty(itemSkill);
            // Records in the local copy of the flags which branch the skill ternary takes: 0x8 for
            // empty, 0x4 otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (doctorOptionTextViewAndroidTextEmptyInt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // read TextUtils.isEmpty(item.skill) ? "暂无相关信息" : item.skill
        doctorOption = ((dirtyFlags & 0x3L) != 0) ? ((doctorOptionTextViewAndroidTextEmptyInt0) ? "暂无相关信息" : itemSkill) : null;
        // Example: a skill of "" makes isEmpty true, so the skill view shows the fallback text,
        // while a skill of "Cardiology" is shown as it is. When no dirty bit is set, doctorOption
        // stays null, but no view is written then.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text has the same content
            // as the current text, so unchanged fields are not reset.
            TextViewBindingAdapter.setText(this.adapterFavoritesDoctorDep, itemDeptname);
            TextViewBindingAdapter.setText(this.adapterFavoritesDoctorHospitalname, itemHospitalname);
            TextViewBindingAdapter.setText(this.adapterFavoritesDoctorItemGoodat, doctorOption);
            // The picture URL goes through the project's imageLoad setter, which receives null
            // when the item is null.
            CustomBindingSetter.imageLoad(this.adapterFavoritesDoctorItemHead, itemPictureurl);
            TextViewBindingAdapter.setText(this.adapterFavoritesDoctorItemName, itemDoctorname);
            TextViewBindingAdapter.setText(this.adapterFavoritesDoctorItemNamePosition, itemDoctorrank);
        }
    }

    @NonNull
    public static AdapterFavoritesDoctorItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterFavoritesDoctorItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterFavoritesDoctorItemBinding)
                DataBindingUtil.<ViewDataBinding>inflate(inflater,
                        R.layout.adapter_favorites_doctor_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterFavoritesDoctorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterFavoritesDoctorItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the resulting view.
        return bind(inflater.inflate(R.layout.adapter_favorites_doctor_item, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterFavoritesDoctorItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterFavoritesDoctorItemBinding bind(@NonNull View view,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view fails here with a
        // RuntimeException.
        if (!"layout/adapter_favorites_doctor_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterFavoritesDoctorItemBinding(bindingComponent, view);
    }
}
