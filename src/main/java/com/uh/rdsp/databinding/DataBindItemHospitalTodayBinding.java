/*
 * Binds one Hospital object onto a hospital list row. The constructor looks up thirteen views,
 * setItem stores the object and schedules a rebind, and executeBindings later copies the object's
 * fields into the views. Dirty state lives in mDirtyFlags and is guarded by synchronizing on this:
 * setItem and invalidateAll set bits, and executeBindings takes and clears them in one step, so a
 * change made while a pass runs is kept for the next pass. Most view visibility is derived from
 * the item, where an empty string, a particular code or a zero count hides a view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.haozhang.lib.SlantedTextView;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.binding.CustomBindingSetter;

public class DataBindItemHospitalTodayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view id rl_hospital_name to slot 12 of the bindings array, so mapBindings finds
     * that view by its id; slots 0 to 11 are filled from binding tags on the views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_hospital_name, 12);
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
    private final TextView mboundView1;
    @NonNull
    private final SlantedTextView mboundView11;
    @NonNull
    private final SuperTextView mboundView6;
    @NonNull
    private final SuperTextView mboundView7;
    @NonNull
    private final SuperTextView mboundView8;
    @NonNull
    private final SuperTextView mboundView9;
    @NonNull
    public final RelativeLayout rlHospitalName;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final SuperTextView tvGrade;
    // variables
    @Nullable
    private Hospital mItem;

    // bit 0x1: item changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1;

    /**
     * Wraps an already inflated row whose root carries the layout tag. The 0 passed to super
     * registers no observable fields, which matches onFieldChange always returning false. Each
     * tag-found view has its tag set to null after lookup, and invalidateAll at the end queues the
     * first full bind.
     */
    public DataBindItemHospitalTodayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.childHospitalNum = (TextView) bindings[3];
        this.childHospitalNum.setTag(null);
        this.hospitalName = (TextView) bindings[2];
        this.hospitalName.setTag(null);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[10];
        this.mboundView1.setTag(null);
        this.mboundView11 = (SlantedTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (SuperTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (SuperTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (SuperTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (SuperTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Found by id rather than by tag, so its tag is left as it is, and executeBindings never
        // writes to this view.
        this.rlHospitalName = (RelativeLayout) bindings[12];
        this.tvAddress = (TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvGrade = (SuperTextView) bindings[4];
        this.tvGrade.setTag(null);
        // Records this binding on the root view, so DataBindingUtil can hand back this same
        // instance for that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of OR-ing; that is enough because executeBindings
     * rebinds everything when either bit of the 0x3 mask is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set. After executeBindings clears the flags, this stays false
     * until setItem or invalidateAll marks them again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 3 is handled and routed to setItem. A non-null object that isn't a Hospital fails
     * the cast with ClassCastException, and any other id returns false so the caller knows the
     * variable isn't held here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((Hospital) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * A null Item is accepted. The next pass then writes null texts and hides most views, but
     * mboundView11 stays visible because an accessflag of 0 is not 1.
     */
    public void setItem(@Nullable Hospital Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public Hospital getItem() {
        return mItem;
    }

    /**
     * No observable fields are registered, so there is nothing to react to and it reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the pass that requestRebind schedules. Every view write is gated on bit 0x1 or 0x2.
     * The higher bits set below exist only in the local copy of the flags, and of these only
     * 0x8000000 and 0x800 are read again, to decide the day-number view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and resets the flags under the lock, so a setItem arriving mid-pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Hospital item = mItem;
        boolean itemHosptypeEquals4 = false;
        java.lang.String itemPictureurl = null;
        java.lang.String itemAccessflagStr = null;
        java.lang.String itemChildnum = null;
        java.lang.String itemStr2 = null;
        java.lang.String itemDistance = null;
        java.lang.String itemStr1 = null;
        java.lang.String itemHospitalname = null;
        java.lang.String itemAddress = null;
        java.lang.String itemDaynum = null;
        java.lang.String itemGrade = null;
        boolean itemDaynumIsEmpty = false;
        boolean itemGradeIsEmpty = false;
        boolean itemHosptypeNot4 = false;
        int childHospitalNumVisibility = 0;
        int paystatusVisibility = 0;
        int accessflagVisibility = 0;
        int addressVisibility = 0;
        int distanceVisibility = 0;
        int ordertodayVisibility = 0;
        int convenienttypeVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String itemHosptype = null;
            int itemAccessflag = 0;
            int itemHaschild = 0;
            java.lang.String itemPaystatus = null;
            int itemOrdertoday = 0;
            java.lang.String itemConvenienttype = null;
            // With a null item every read is skipped, leaving strings null and ints 0, and the
            // rules below then treat the row as empty data.
            if(item != null) {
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
                // read item.convenienttype
                itemConvenienttype = item.getConvenienttype();
                // read item.ordertoday
                itemOrdertoday = item.getOrdertoday();
                // read item.hosptype
                itemHosptype = item.getHosptype();
                // read item.str1
                itemStr1 = item.getStr1();
                // read item.paystatus
                itemPaystatus = item.getPaystatus();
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
            // Each test is made once here and reused for both the visibility values and the flag
            // bits. TextUtils.isEmpty treats null and "" alike, so a missing distance, address,
            // day count or grade counts as empty.
            boolean itemHaschildEquals0 = itemHaschild == 0;
            boolean itemDistanceIsEmpty = TextUtils.isEmpty(itemDistance);
            boolean itemOrdertodayEquals2 = itemOrdertoday == 2;
            boolean itemAccessflagEquals1 = itemAccessflag == 1;
            boolean itemAddressIsEmpty = TextUtils.isEmpty(itemAddress);
            itemDaynumIsEmpty = TextUtils.isEmpty(itemDaynum);
            itemGradeIsEmpty = TextUtils.isEmpty(itemGrade);
            if((dirtyFlags & 0x3L) != 0) {
                    if(itemHaschildEquals0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(itemDistanceIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(itemOrdertodayEquals2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(itemAccessflagEquals1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(itemAddressIsEmpty) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(itemDaynumIsEmpty) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(itemGradeIsEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
            }
            // convenienttype, hosptype and paystatus are compared as strings with the literal as
            // the argument, so each needs a null check first; null counts as not matching.
            boolean itemConvenienttypeEquals1 = false;
            if(itemConvenienttype != null) {
                    itemConvenienttypeEquals1 = itemConvenienttype.equals("1");
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(itemConvenienttypeEquals1) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }
            if(itemHosptype != null) {
                    itemHosptypeEquals4 = itemHosptype.equals("4");
            }
            boolean itemPaystatusEquals2 = false;
            if(itemPaystatus != null) {
                    itemPaystatusEquals2 = itemPaystatus.equals("2");
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(itemPaystatusEquals2) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }
            // Rules traced from the booleans above: childHospitalNum shows only when haschild
            // isn't 0, mboundView1 and tvAddress only when non-empty, mboundView8 only when
            // ordertoday is 2, mboundView9 only when convenienttype is "1", mboundView7 only when
            // paystatus is "2", and mboundView11 is hidden exactly when accessflag is 1.
            childHospitalNumVisibility = itemHaschildEquals0 ? View.GONE : View.VISIBLE;
            distanceVisibility = itemDistanceIsEmpty ? View.GONE : View.VISIBLE;
            ordertodayVisibility = itemOrdertodayEquals2 ? View.VISIBLE : View.GONE;
            accessflagVisibility = itemAccessflagEquals1 ? View.GONE : View.VISIBLE;
            addressVisibility = itemAddressIsEmpty ? View.GONE : View.VISIBLE;
            convenienttypeVisibility = itemConvenienttypeEquals1 ? View.VISIBLE : View.GONE;
            itemHosptypeNot4 = !itemHosptypeEquals4;
            paystatusVisibility = itemPaystatusEquals2 ? View.VISIBLE : View.GONE;
            // Bit 0x8000000 records that hosptype isn't "4"; it is the gate that showDaynum reads
            // just below.
            if((dirtyFlags & 0x3L) != 0) {
                    if(itemHosptypeNot4) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
            }
        }
        // showDaynum starts true only when hosptype isn't "4" and daynum is non-empty; the blocks
        // below can still force it to false.
        boolean showDaynum = (dirtyFlags & 0x8000000L) != 0 ? !itemDaynumIsEmpty : false;
        int gradeVisibility = 0;
        java.lang.String itemDayNum = null;
        // tvGrade is hidden when hosptype is "4" or grade is empty. The day text joins str1,
        // daynum and str2, putting "0" in place of an empty daynum: for example str1 "A", daynum
        // "3" and str2 "B" give "A3B", and an empty daynum gives "A0B". Java concatenation writes
        // a null str1 or str2 as the text null.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean hideGrade = itemHosptypeEquals4 || itemGradeIsEmpty;
            java.lang.String itemDaynumOr0 = itemDaynumIsEmpty ? "0" : itemDaynum;
            if((dirtyFlags & 0x3L) != 0) {
                    if(hideGrade) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
            }
            gradeVisibility = hideGrade ? View.GONE : View.VISIBLE;
            // read item.str1 + daynum + item.str2
            itemDayNum = itemStr1 + itemDaynumOr0 + itemStr2;
        }
        // A hosptype of "4" forces showDaynum to false, and it is also false when neither low bit
        // is set. Bit 0x800 then marks the true case for the "0" check that follows.
        if ((dirtyFlags & 0x3L) != 0) {
            if (!itemHosptypeNot4) {
                showDaynum = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(showDaynum) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
            }
        }
        else {
            showDaynum = false;
        }
        boolean itemDaynumNot0 = false;
        // The "0" comparison runs only when 0x800 was set. A null daynum would pass it, but
        // showDaynum already requires daynum to be non-empty.
        if ((dirtyFlags & 0x800L) != 0) {
            // read item.daynum != "0"
            itemDaynumNot0 = itemDaynum == null || !itemDaynum.equals("0");
        }
        int dayNumVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (!showDaynum) {
                itemDaynumNot0 = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(itemDaynumNot0) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
            }
            // Net rule for mboundView6: visible only when hosptype isn't "4", daynum is non-empty
            // and daynum isn't "0". For example, hosptype "1" with daynum "5" shows it, while
            // daynum "0" hides it even though its text would read str1 + "0" + str2.
            dayNumVisibility = itemDaynumNot0 ? View.VISIBLE : View.GONE;
        }

        // All views are written together whenever either low bit is set, so a change to one field
        // of the item rewrites every bound view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.childHospitalNum, itemChildnum);
            this.childHospitalNum.setVisibility(childHospitalNumVisibility);
            TextViewBindingAdapter.setText(this.hospitalName, itemHospitalname);
            // Passes the picture url and the defalt_hospital drawable, looked up through the view,
            // to CustomBindingSetter.imageLoad1.
            CustomBindingSetter.imageLoad1(this.ivIcon, itemPictureurl, getDrawableFromResource(this.ivIcon, R.drawable.defalt_hospital));
            TextViewBindingAdapter.setText(this.mboundView1, itemDistance);
            this.mboundView1.setVisibility(distanceVisibility);
            this.mboundView11.setVisibility(accessflagVisibility);
            // mboundView11 gets its visibility from accessflag and the accessflagStr value through
            // CustomBindingSetter.entries.
            CustomBindingSetter.entries(this.mboundView11, itemAccessflagStr);
            TextViewBindingAdapter.setText(this.mboundView6, itemDayNum);
            this.mboundView6.setVisibility(dayNumVisibility);
            this.mboundView7.setVisibility(paystatusVisibility);
            this.mboundView8.setVisibility(ordertodayVisibility);
            this.mboundView9.setVisibility(convenienttypeVisibility);
            TextViewBindingAdapter.setText(this.tvAddress, itemAddress);
            this.tvAddress.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.tvGrade, itemGrade);
            this.tvGrade.setVisibility(gradeVisibility);
        }
    }
    /**
     * Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
     * params and the row is not added to it.
     */
    @NonNull
    public static DataBindItemHospitalTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemHospitalTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,@Nullable DataBindingComponent bindingComponent) {
        return (DataBindItemHospitalTodayBinding) DataBindingUtil.inflate(inflater, R.layout.data_bind_item_hospital_today, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DataBindItemHospitalTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return (DataBindItemHospitalTodayBinding)inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so the layout's root layout params aren't generated from a
     * parent, then runs bind and its tag check.
     */
    @NonNull
    public static DataBindItemHospitalTodayBinding inflate(@NonNull LayoutInflater inflater,@Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.data_bind_item_hospital_today, null, false), bindingComponent);
    }
    @NonNull
    public static DataBindItemHospitalTodayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals layout/data_bind_item_hospital_today_0; any other tag,
     * including null, throws RuntimeException with the tag in the message.
     */
    @NonNull
    public static DataBindItemHospitalTodayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/data_bind_item_hospital_today_0".equals(view.getTag())) {
            return new DataBindItemHospitalTodayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
