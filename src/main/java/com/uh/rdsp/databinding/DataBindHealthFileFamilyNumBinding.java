/*
 * Binds one FamilyMember to a layout of text views, a round head image and a save button. The
 * static bind and inflate methods create the binding, and the constructor fills the public view
 * fields from the tagged views and from three id-mapped ones. setItem stores the member and raises
 * dirty bit 0x1. executeBindings takes and clears the bits under the instance lock, reads the
 * member's fields, derives the save button's visibility from its self value and writes eight
 * views. The three id-mapped views (msg, she_qu_layout, edit) are exposed only as fields and are
 * not written by executeBindings.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.jkty.FamilyMember;

import de.hdodenhof.circleimageview.CircleImageView;

public class DataBindHealthFileFamilyNumBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.adapter_activity_my_family_number_msg, 9);
        viewIdMap.put(R.id.adapter_activity_my_family_number_she_qu_layout, 10);
        viewIdMap.put(R.id.adapter_activity_my_family_number_edit, 11);
    }

    @NonNull
    public final TextView adapterActivityMyFamilyNumberAge;
    @NonNull
    public final TextView adapterActivityMyFamilyNumberEdit;
    @NonNull
    public final CircleImageView adapterActivityMyFamilyNumberHead;
    @NonNull
    public final TextView adapterActivityMyFamilyNumberIdcard;
    @NonNull
    public final RelativeLayout adapterActivityMyFamilyNumberMsg;
    @NonNull
    public final TextView adapterActivityMyFamilyNumberName;
    @NonNull
    public final TextView adapterActivityMyFamilyNumberPhone;
    @NonNull
    public final SuperTextView adapterActivityMyFamilyNumberSave;
    @NonNull
    public final TextView adapterActivityMyFamilyNumberSheQu;
    @NonNull
    public final LinearLayout adapterActivityMyFamilyNumberSheQuLayout;
    @NonNull
    public final TextView adapterActivityMyFamilyNumberType;
    @Nullable
    private FamilyMember item;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks a new item and bit 0x2 is set by invalidateAll. The starting value -1 sets
     * every bit until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1;

    public DataBindHealthFileFamilyNumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap);
        this.adapterActivityMyFamilyNumberAge = (TextView) bindings[4];
        this.adapterActivityMyFamilyNumberAge.setTag(null);
        // Slots 9 to 11 come from viewIdMap and keep their tags; only the views in slots 0 to 8
        // have their tags cleared.
        this.adapterActivityMyFamilyNumberEdit = (TextView) bindings[11];
        this.adapterActivityMyFamilyNumberHead = (CircleImageView) bindings[1];
        this.adapterActivityMyFamilyNumberHead.setTag(null);
        this.adapterActivityMyFamilyNumberIdcard = (TextView) bindings[6];
        this.adapterActivityMyFamilyNumberIdcard.setTag(null);
        this.adapterActivityMyFamilyNumberMsg = (RelativeLayout) bindings[9];
        this.adapterActivityMyFamilyNumberName = (TextView) bindings[2];
        this.adapterActivityMyFamilyNumberName.setTag(null);
        this.adapterActivityMyFamilyNumberPhone = (TextView) bindings[7];
        this.adapterActivityMyFamilyNumberPhone.setTag(null);
        this.adapterActivityMyFamilyNumberSave = (SuperTextView) bindings[8];
        this.adapterActivityMyFamilyNumberSave.setTag(null);
        this.adapterActivityMyFamilyNumberSheQu = (TextView) bindings[5];
        this.adapterActivityMyFamilyNumberSheQu.setTag(null);
        this.adapterActivityMyFamilyNumberSheQuLayout = (LinearLayout) bindings[10];
        this.adapterActivityMyFamilyNumberType = (TextView) bindings[3];
        this.adapterActivityMyFamilyNumberType.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DataBindHealthFileFamilyNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindHealthFileFamilyNumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact tag; any other tag, or none, throws RuntimeException
        // showing the tag found.
        if (!"layout/data_bind_health_file_family_num_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataBindHealthFileFamilyNumBinding(bindingComponent, view);
    }

    @NonNull
    public static DataBindHealthFileFamilyNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindHealthFileFamilyNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.data_bind_health_file_family_num, null, false), bindingComponent);
    }

    @NonNull
    public static DataBindHealthFileFamilyNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindHealthFileFamilyNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DataBindHealthFileFamilyNumBinding) DataBindingUtil.<DataBindHealthFileFamilyNumBinding>inflate(inflater, R.layout.data_bind_health_file_family_num, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. 0x2 alone passes the 0x3 tests in
            // executeBindings, so every view is rewritten on the next pass.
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
        // Only variable id 3 is handled. Other ids return false with no change, and a
        // non-FamilyMember value makes the cast throw ClassCastException.
        if (3 == variableId) {
            setItem((FamilyMember) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable FamilyMember item) {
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
    public FamilyMember getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were passed to super, so every call returns false.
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
        // These defaults are kept when the item is null: strings stay null and itemSelf stays 0.
        // The visibility starts at 0, the value of View.VISIBLE.
        int adapterActivityMyFamilyNumberSaveVisibility = 0;
        java.lang.String itemPhone = null;
        int itemSelf = 0;
        java.lang.String itemHospitalname = null;
        java.lang.String itemBIdcard = null;
        java.lang.String itemBAddr = null;
        boolean itemSelfIntegerZero = false;
        boolean itemSelfIntegerZeroAndroidDatabindingObservableFieldsBooleanTrueBooleanFalse = false;
        java.lang.String itemHead = null;
        java.lang.String itemUsername = null;
        java.lang.String itemUserelation = null;
        com.uh.rdsp.bean.jkty.FamilyMember item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item none of these reads happen, so itemSelf stays 0 and the test below
            // sees a self value of 0.
            if (item != null) {
                // read item.phone
                itemPhone = item.getPhone();
                // read item.hospitalname
                itemHospitalname = item.getHospitalname();
                // read item.self
                itemSelf = item.getSelf();
                // read item.b_idcard
                itemBIdcard = item.getB_idcard();
                // read item.b_addr
                itemBAddr = item.getB_addr();
                // read item.head
                itemHead = item.getHead();
                // read item.username
                itemUsername = item.getUsername();
                // read item.userelation
                itemUserelation = item.getUserelation();
            }
            // read (item.self) == (0)
            itemSelfIntegerZero = (itemSelf) == (0);
            // Records on the local copy which branch the self test took: 0x8 for self 0 and 0x4
            // otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemSelfIntegerZero) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read (itemSelf) == (0) ? @android:bool/true : @android:bool/false
            itemSelfIntegerZeroAndroidDatabindingObservableFieldsBooleanTrueBooleanFalse = ((itemSelfIntegerZero) ? (true) : (false));
            // read (itemSelf) == (0) ? View.VISIBLE : View.GONE
            adapterActivityMyFamilyNumberSaveVisibility = ((itemSelfIntegerZeroAndroidDatabindingObservableFieldsBooleanTrueBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Save visibility trace: self 0 makes itemSelfIntegerZero true and the button VISIBLE,
        // while self 1 gives false and GONE. A null item also yields VISIBLE, since itemSelf keeps
        // its default 0.
        if ((dirtyFlags & 0x3L) != 0) {

            // The age view receives item.b_addr.
            this.adapterActivityMyFamilyNumberAge.setText(itemBAddr);
            // Passes the head url to imageLoad1, with the user_logo drawable, read from resources
            // on each pass, as the third argument. A null item gives a null url.
            com.uh.rdsp.binding.CustomBindingSetter.imageLoad1(this.adapterActivityMyFamilyNumberHead, itemHead, getDrawableFromResource(this.adapterActivityMyFamilyNumberHead, R.drawable.user_logo));
            this.adapterActivityMyFamilyNumberIdcard.setText(itemBIdcard);
            this.adapterActivityMyFamilyNumberName.setText(itemUsername);
            this.adapterActivityMyFamilyNumberPhone.setText(itemPhone);
            // GONE removes the save button from the layout rather than leaving an empty space.
            this.adapterActivityMyFamilyNumberSave.setVisibility(adapterActivityMyFamilyNumberSaveVisibility);
            this.adapterActivityMyFamilyNumberSheQu.setText(itemHospitalname);
            this.adapterActivityMyFamilyNumberType.setText(itemUserelation);
        }
    }
}
