/*
 * Binds the inpatient deposit screen. The constructor pulls sixteen view slots out of the inflated
 * layout, and two variables, a HospitalPerson item and a bed string, drive seven of those views.
 * setItem and setBed each store their value, set a dirty bit under the lock, notify observers and
 * request a rebind. executeBindings later takes and clears the flags and rewrites only the views
 * whose inputs changed. The static inflate and bind methods create the binding, and bind refuses
 * any root view whose tag doesn't match this layout.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.HospitalPerson;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 住院缴费
 */
public class ActivityHosDepositBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expression to their slot in the array that mapBindings
     * returns; these slots start at 8, after the expression-bound slots 0 to 7. For example,
     * R.id.btn_pay lands in slot 15 and is read back as bindings[15].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.base_title, 8);
        sViewsWithIds.put(R.id.layout_view_registeredfee, 9);
        sViewsWithIds.put(R.id.tv_registeredfee, 10);
        sViewsWithIds.put(R.id.hosization_num, 11);
        sViewsWithIds.put(R.id.code, 12);
        sViewsWithIds.put(R.id.pay_money, 13);
        sViewsWithIds.put(R.id.flowlayout_money, 14);
        sViewsWithIds.put(R.id.btn_pay, 15);
    }

    // views
    @NonNull
    public final TextView baseTitle;
    @NonNull
    public final Button btnPay;
    @NonNull
    public final TextView code;
    @NonNull
    public final EditText etHosizationNum;
    @NonNull
    public final EditText etName;
    @NonNull
    public final TagFlowLayout flowlayoutMoney;
    @NonNull
    public final TextView hosizationNum;
    @NonNull
    public final LinearLayout layoutViewRegisteredfee;
    // variables
    @Nullable
    private String mBed;
    @NonNull
    public final TextView payMoney;
    @NonNull
    public final TextView tvBedNum;
    @NonNull
    public final TextView tvDepartment;
    @NonNull
    public final TextView tvHospital;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRegisteredfee;
    @NonNull
    public final TextView tvTime;
    @Nullable
    private HospitalPerson mItem;
    /**
     * Slot 0, the root of the inflated layout; it stays private because only its tag is touched
     * here.
     */
    @NonNull
    private final LinearLayout rootLayout;
    // bit 0: item changed, bit 1: bed changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ActivityHosDepositBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 16 is the slot count, covering every index read below, 0 to 15.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.baseTitle = (TextView) bindings[8];
        this.btnPay = (Button) bindings[15];
        this.code = (TextView) bindings[12];
        this.etHosizationNum = (EditText) bindings[6];
        // Slots 0 to 7 are the views that executeBindings writes. Their binding tag is cleared
        // once they are found, while views reached only by id (slots 8 to 15) keep their tags.
        this.etHosizationNum.setTag(null);
        this.etName = (EditText) bindings[7];
        this.etName.setTag(null);
        this.flowlayoutMoney = (TagFlowLayout) bindings[14];
        this.hosizationNum = (TextView) bindings[11];
        this.layoutViewRegisteredfee = (LinearLayout) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payMoney = (TextView) bindings[13];
        this.tvBedNum = (TextView) bindings[5];
        this.tvBedNum.setTag(null);
        this.tvDepartment = (TextView) bindings[4];
        this.tvDepartment.setTag(null);
        this.tvHospital = (TextView) bindings[3];
        this.tvHospital.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvRegisteredfee = (TextView) bindings[10];
        this.tvTime = (TextView) bindings[2];
        this.tvTime.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass fills every bound view even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 2 alone matches both masks tested in executeBindings
            // (0x5 and 0x7), so all item-driven views and the bed view are rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings copies and zeroes
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 goes to setItem and id 1 to setBed; an object of the wrong type fails the
        // cast with ClassCastException. Any other id changes nothing and returns false.
        if (3 == variableId) {
            setItem((HospitalPerson) variable);
        } else if (1 == variableId) {
            setBed((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(@Nullable HospitalPerson Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0 is ORed in so that a pending bed change or full rebind isn't lost before
            // executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable routes to setItem, so observers of this binding hear
        // about the new item.
        notifyPropertyChanged(3);
        // Schedules executeBindings rather than running it, so several setter calls in a row are
        // handled by one pass.
        super.requestRebind();
    }

    @Nullable
    public HospitalPerson getItem() {
        return mItem;
    }

    public void setBed(@Nullable String Bed) {
        this.mBed = Bed;
        synchronized (this) {
            // Bit 1 marks only the bed. The item-driven views test mask 0x5, which excludes this
            // bit, so only tvBedNum is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public String getBed() {
        return mBed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing inside the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemDeptname = null;
        String stringValueOfBed = null;
        com.uh.rdsp.bean.HospitalPerson item = mItem;
        String itemHospdate = null;
        String itemHospitalname = null;
        String itemAdnumber = null;
        String itemUsername = null;
        java.lang.String bed = mBed;
        java.lang.String stringValueOfItemDebnum = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 means item changed or full rebind. After setBed alone the flags are 0x2, and 0x2
            // & 0x5 is 0, so the six item-driven views keep their text.
            if (((dirtyFlags & 0x5L) != 0)) {

                // With a null item every field string stays null, and those views are then given
                // null text.
                if (item != null) {
                    // read item.deptname
                    itemDeptname = item.getDeptname();
                    // read item.hospdate
                    itemHospdate = item.getHospdate();
                    // read item.hospitalname
                    itemHospitalname = item.getHospitalname();
                    // read item.adnumber
                    itemAdnumber = item.getAdnumber();
                    // read item.username
                    itemUsername = item.getUsername();
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    // read item.debnum
                    stringValueOfItemDebnum = item != null ? item.getDebnum() : null;


                // read item.debnum + bed
                stringValueOfBed = stringValueOfItemDebnum + bed;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, so an unchanged EditText isn't reset. tvDepartment and tvName use plain setText
            // and are rewritten on every pass; the username goes to both etName and tvName.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etHosizationNum, itemAdnumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etName, itemUsername);
            this.tvDepartment.setText(itemDeptname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHospital, itemHospitalname);
            this.tvName.setText(itemUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemHospdate);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvBedNum.setText(stringValueOfBed);
        }
    }
    @NonNull
    public static ActivityHosDepositBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHosDepositBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_hos_deposit, optionally into root, and returns the
        // binding for it.
        return android.databinding.DataBindingUtil.<ActivityHosDepositBinding>inflate(inflater, R.layout.activity_hos_deposit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHosDepositBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHosDepositBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes the result through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_hos_deposit, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHosDepositBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHosDepositBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged "layout/activity_hos_deposit_0". Any other view,
        // including one with no tag, throws a RuntimeException that names the tag found.
        if (!"layout/activity_hos_deposit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHosDepositBinding(bindingComponent, view);
    }
}
