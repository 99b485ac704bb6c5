/*
 * Binds a Hospital record to a list row with many optional parts: name, picture, child count,
 * grade, address, distance, two badges, a slanted ribbon and a summary line built from str1, a day
 * count and str2. Each part's visibility comes from one field, mostly by testing for an empty
 * string or a fixed code. setItem and invalidateAll set a dirty bit and request a rebind.
 * executeBindings copies and clears the bits under a lock, reads every getter once, derives the
 * texts and visibilities, and then writes all views in one block. The static inflate and bind
 * methods build the binding and check the root tag.
 */
package com.uh.rdsp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.haozhang.lib.SlantedTextView;
import com.uh.rdsp.R;

public class DataBindItemHospitalBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rl_hospital_name is never written in executeBindings. It is therefore located by its id
        // and placed at index 11 of the mapped array rather than carrying a binding tag.
        sViewsWithIds.put(R.id.rl_hospital_name, 11);
    }
    // views
    @NonNull
    public final TextView childHospitalNum;
    @NonNull
    public final TextView hospitalName;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final SlantedTextView mboundView10;
    @NonNull
    private final SuperTextView mboundView6;
    @NonNull
    private final SuperTextView mboundView7;
    @NonNull
    private final SuperTextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final RelativeLayout rlHospitalName;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final SuperTextView tvGrade;
    // variables
    @Nullable
    private com.uh.rdsp.bean.Hospital mItem;
    /**
     * 0x1 flags a new item and 0x2 a full refresh. Every higher bit is set only on the local copy
     * inside executeBindings, where it records which way each condition went.
     */
    private long mDirtyFlags = -1L;
    public DataBindItemHospitalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots, indexes 0 to 11. Each cast below requires its index to hold that view
        // type.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.childHospitalNum = (TextView) bindings[3];
        this.childHospitalNum.setTag(null);
        this.hospitalName = (TextView) bindings[2];
        this.hospitalName.setTag(null);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (SlantedTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView6 = (SuperTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (SuperTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (SuperTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // No setTag(null) for this view, since it was found by id rather than by a binding tag.
        this.rlHospitalName = (RelativeLayout) bindings[11];
        this.tvAddress = (TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvGrade = (SuperTextView) bindings[4];
        this.tvGrade.setTag(null);
        setRootTag(root);
        // Queues a first pass that applies the null-item defaults listed in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-refresh bit.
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
        // Id 3 is the item. Other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (3 == variableId) {
            setItem((com.uh.rdsp.bean.Hospital) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.uh.rdsp.bean.Hospital Item) {
        // The reference is stored before the dirty bit is set, so the rebind requested below reads
        // this item.
        mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.uh.rdsp.bean.Hospital getItem() {
        return mItem;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields, changes inside a Hospital reach the views only
        // after setItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under one lock so that a setItem arriving mid-pass sets a fresh bit
            // and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.uh.rdsp.bean.Hospital item = mItem;
        java.lang.String itemPictureurl = null;
        java.lang.String itemAccessflagStr = null;
        java.lang.String itemChildnum = null;
        java.lang.String itemDistance = null;
        java.lang.String itemStr1 = null;
        java.lang.String itemHospitalname = null;
        java.lang.String itemAddress = null;
        java.lang.String itemDaynum = null;
        java.lang.String itemStr2 = null;
        java.lang.String itemGrade = null;
        java.lang.String stringGetPaystatus = null;
        java.lang.String itemHosptype = null;
        int itemOrdertoday = 0;
        int itemHaschild = 0;
        int itemAccessflag = 0;
        boolean isHosptype4 = false;
        boolean isPaystatus2 = false;
        boolean notHosptype4 = false;
        boolean isNullOrEmptyItemDistance = false;
        boolean isNullOrEmptyItemAddress = false;
        boolean isNullOrEmptyItemDaynum = false;
        boolean isNullOrEmptyItemGrade = false;
        int childHospitalNumVisibility = 0;
        int distanceVisibility = 0;
        int orderTodayVisibility = 0;
        int accessflagVisibility = 0;
        int addressVisibility = 0;
        int paystatusVisibility = 0;
        int gradeVisibility = 0;
        int summaryVisibility = 0;
        java.lang.String summaryText = null;

        // All reads and derivations run only when bit 0x1 or 0x2 is set. Otherwise the locals keep
        // their defaults and the final write block is skipped as well.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null item yields these defaults: child count hidden (haschild 0), order-today
                // and pay-status badges hidden, ribbon visible (accessflag 0) and hosptype treated
                // as not "4". Distance, address, grade and summary are hidden because their
                // strings are empty.
                if (item != null) {
                    // read item.pictureurl
                    itemPictureurl = item.getPictureurl();
                    // read item.accessflagStr
                    itemAccessflagStr = item.getAccessflagStr();
                    // read item.childnum
                    itemChildnum = item.getChildnum();
                    // read item.haschild
                    itemHaschild = item.getHaschild();
                    // read item.str2
                    itemStr2 = item.getStr2();
                    // read item.distance
                    itemDistance = item.getDistance();
                    // read item.ordertoday
                    itemOrdertoday = item.getOrdertoday();
                    // read item.hosptype
                    itemHosptype = item.getHosptype();
                    // read item.str1
                    itemStr1 = item.getStr1();
                    // read item.paystatus
                    stringGetPaystatus = item.getPaystatus();
                    // read item.hospitalname
                    itemHospitalname = item.getHospitalname();
                    // read item.accessflag
                    itemAccessflag = item.getAccessflag();
                    // read item.address
                    itemAddress = item.getAddress();
                    // read item.daynum
                    itemDaynum = item.getDaynum();
                    // read item.grade
                    itemGrade = item.getGrade();
                }


                // read item.haschild == 0
                boolean noChild = (itemHaschild == 0);
                // TextUtils.isEmpty is true for both null and "", so a missing distance hides its
                // view exactly like an empty one.
                isNullOrEmptyItemDistance = TextUtils.isEmpty(itemDistance);
                // read item.ordertoday == 2
                boolean isOrderToday2 = (itemOrdertoday == 2);
                // read item.accessflag == 1
                boolean isAccessflag1 = (itemAccessflag == 1);
                isNullOrEmptyItemAddress = TextUtils.isEmpty(itemAddress);
                isNullOrEmptyItemDaynum = TextUtils.isEmpty(itemDaynum);
                isNullOrEmptyItemGrade = TextUtils.isEmpty(itemGrade);
            // Each test's outcome is recorded as one of a pair of bits on the local copy. Of
            // these, 0x2000000 (hosptype not "4") and 0x800 (day count shown) are read later to
            // gate the summary line.
            if((dirtyFlags & 0x3L) != 0) {
                if(noChild) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isNullOrEmptyItemDistance) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isOrderToday2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isAccessflag1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isNullOrEmptyItemAddress) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isNullOrEmptyItemDaynum) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isNullOrEmptyItemGrade) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read item.hosptype.equals("4")
                if (itemHosptype != null) {
                    // An exact string match is required: "4" matches, while " 4" does not. A null
                    // hosptype leaves isHosptype4 false, so the grade can still show and the
                    // summary stays possible.
                    isHosptype4 = itemHosptype.equals("4");
                }
                // read item.paystatus.equals("2")
                if (stringGetPaystatus != null) {
                    // Only the exact string "2" shows the pay-status badge mboundView7.
                    isPaystatus2 = stringGetPaystatus.equals("2");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isPaystatus2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Example: haschild 0 hides the child count, and any other value, such as 3, shows
                // it.
                childHospitalNumVisibility = (noChild ? View.GONE : View.VISIBLE);
                distanceVisibility = (isNullOrEmptyItemDistance ? View.GONE : View.VISIBLE);
                // ordertoday must equal 2 to show mboundView8; 0 or 1 hide it.
                orderTodayVisibility = (isOrderToday2 ? View.VISIBLE : View.GONE);
                // The test is inverted: accessflag 1 hides the slanted ribbon mboundView10, and
                // every other value shows it.
                accessflagVisibility = (isAccessflag1 ? View.GONE : View.VISIBLE);
                addressVisibility = (isNullOrEmptyItemAddress ? View.GONE : View.VISIBLE);
                notHosptype4 = !isHosptype4;
                paystatusVisibility = (isPaystatus2 ? View.VISIBLE : View.GONE);
            if((dirtyFlags & 0x3L) != 0) {
                if(notHosptype4) {
                        // Set when hosptype is not "4". This bit feeds showDaynum below.
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // the day count is only shown for hospitals whose hosptype is not "4"
        boolean showDaynum = (dirtyFlags & 0x2000000L) != 0 && !isNullOrEmptyItemDaynum;
        if ((dirtyFlags & 0x3L) != 0) {
                // grade is hidden for hosptype "4" or when it is empty
                boolean hideGrade = isHosptype4 || isNullOrEmptyItemGrade;
                // read item.daynum.isEmpty() ? "0" : item.daynum
                java.lang.String daynumValue = (isNullOrEmptyItemDaynum ? "0" : itemDaynum);
            if((dirtyFlags & 0x3L) != 0) {
                if(hideGrade) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                gradeVisibility = (hideGrade ? View.GONE : View.VISIBLE);
                // Example: str1 "A", daynum "5" and str2 "B" give "A5B". An empty day count
                // becomes "0" in the text, but in that case the line stays hidden.
                summaryText = itemStr1 + daynumValue + itemStr2;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                if (!notHosptype4) {
                    showDaynum = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(showDaynum) {
                        // Bit 0x800 gates the zero test below, so daynum.equals runs only when the
                        // count is non-empty and the hosptype allows the summary.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        } else {
            // Without a dirty bit nothing is written, so showDaynum is simply reset.
            showDaynum = false;
        }
        boolean daynumNotZero = false;
        // Only evaluated under bit 0x800, where daynum is already non-empty. A count of exactly
        // "0" hides the summary, so a text such as "A0B" is never shown.
        if ((dirtyFlags & 0x800L) != 0) {
                // read !item.daynum.equals("0")
                daynumNotZero = (itemDaynum == null || !itemDaynum.equals("0"));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                if (!showDaynum) {
                    daynumNotZero = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(daynumNotZero) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // Summary example: hosptype "1" with daynum "5" gives VISIBLE. Daynum "0", "" or
                // null, or hosptype "4", gives GONE.
                summaryVisibility = (daynumNotZero ? View.VISIBLE : View.GONE);
        }
        // Every text and visibility is written in this one block, including null texts and GONE
        // states, so values from a previously bound record are overwritten.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.childHospitalNum, itemChildnum);
            this.childHospitalNum.setVisibility(childHospitalNumVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hospitalName, itemHospitalname);
            // Passes the defalt_hospital drawable along with the picture URL to the project's
            // image loader.
            com.uh.rdsp.binding.CustomBindingSetter.imageLoad1(this.ivIcon, itemPictureurl, getDrawableFromResource(ivIcon, R.drawable.defalt_hospital));
            this.mboundView10.setVisibility(accessflagVisibility);
            // The ribbon's text comes from accessflagStr through a project setter, while its
            // visibility depends only on accessflag.
            com.uh.rdsp.binding.CustomBindingSetter.entries(this.mboundView10, itemAccessflagStr);
            // summaryText is set even when summaryVisibility is GONE, because the two are computed
            // independently.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, summaryText);
            this.mboundView6.setVisibility(summaryVisibility);
            this.mboundView7.setVisibility(paystatusVisibility);
            this.mboundView8.setVisibility(orderTodayVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, itemDistance);
            this.mboundView9.setVisibility(distanceVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, itemAddress);
            this.tvAddress.setVisibility(addressVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGrade, itemGrade);
            // gradeVisibility combines two tests, so a non-empty grade is still hidden whenever
            // hosptype is "4".
            this.tvGrade.setVisibility(gradeVisibility);
        }
    }
    @NonNull
    public static DataBindItemHospitalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Without a component argument the default DataBindingComponent from DataBindingUtil is
        // used.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemHospitalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and builds the binding,
        // attaching the view only when attachToRoot is true.
        return (DataBindItemHospitalBinding)android.databinding.DataBindingUtil.<DataBindItemHospitalBinding>inflate(inflater, com.uh.rdsp.R.layout.data_bind_item_hospital, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DataBindItemHospitalBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemHospitalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds the result through bind.
        return bind(inflater.inflate(com.uh.rdsp.R.layout.data_bind_item_hospital, null, false), bindingComponent);
    }
    @NonNull
    public static DataBindItemHospitalBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemHospitalBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from data_bind_item_hospital by comparing the root tag. A
        // mismatch throws RuntimeException showing the tag that was found.
        if (!"layout/data_bind_item_hospital_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataBindItemHospitalBinding(bindingComponent, view);
    }
}
