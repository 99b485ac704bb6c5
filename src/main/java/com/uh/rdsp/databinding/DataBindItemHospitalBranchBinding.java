/*
 * Binds one Hospital object to a list-item layout: a logo, a name, an address, a distance and a
 * set of status badges whose visibility depends on the hospital's fields. The static inflate and
 * bind methods create the binding, either from the layout or from an existing view. setItem stores
 * the hospital and marks bit 1 dirty, and the data binding framework later calls executeBindings.
 * That method reads and clears the dirty bits under the object's lock, works out each view's text
 * and visibility, and pushes them to the views. invalidateAll forces the same full refresh, and
 * visibility values are View.VISIBLE (0) or View.GONE (8).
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

public class DataBindItemHospitalBranchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the rl_hospital_name view ID to slot 11 of the array built by mapBindings; it is filled
     * in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout rlHospitalName;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvHospitalname;

    /**
     * The bound item. It is read without the lock in executeBindings, so a rebind uses whatever
     * value was last set before it runs.
     */
    @Nullable
    private Hospital hospital;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final SlantedTextView slantedTag;

    @NonNull
    private final SuperTextView stvDayNum;

    @NonNull
    private final SuperTextView stvFamilyState;

    @NonNull
    private final SuperTextView stvMtcState;

    @NonNull
    private final SuperTextView stvOrderToday;

    @NonNull
    private final SuperTextView stvPayStatus;

    @NonNull
    private final TextView tvDistance;

    /**
     * Bit set of pending work: bit 1 means the item changed and bit 2 means a full invalidate.
     * executeBindings acts when either is set, and it ORs more derived bits into its local copy.
     * Guarded by synchronized(this).
     */
    private long dirtyFlags;

    public DataBindItemHospitalBranchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Collects the layout's 12 views into an array by slot. Slot 11 is the rl_hospital_name
        // view, found by its ID; the rest are found by their binding tags, which the setTag(null)
        // calls that follow clear.
        Object[] arrayOfObject = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) arrayOfObject[1];
        this.ivIcon.setTag(null);
        this.rootLayout = (RelativeLayout) arrayOfObject[0];
        this.rootLayout.setTag(null);
        this.slantedTag = (SlantedTextView) arrayOfObject[10];
        this.slantedTag.setTag(null);
        this.stvDayNum = (SuperTextView) arrayOfObject[4];
        this.stvDayNum.setTag(null);
        this.stvPayStatus = (SuperTextView) arrayOfObject[5];
        this.stvPayStatus.setTag(null);
        this.stvOrderToday = (SuperTextView) arrayOfObject[6];
        this.stvOrderToday.setTag(null);
        this.stvFamilyState = (SuperTextView) arrayOfObject[7];
        this.stvFamilyState.setTag(null);
        this.stvMtcState = (SuperTextView) arrayOfObject[8];
        this.stvMtcState.setTag(null);
        this.tvDistance = (TextView) arrayOfObject[9];
        this.tvDistance.setTag(null);
        // rlHospitalName is the only view reached through its ID rather than a binding tag, so it
        // has no tag to clear, and executeBindings never writes to it.
        this.rlHospitalName = (RelativeLayout) arrayOfObject[11];
        this.tvAddress = (TextView) arrayOfObject[3];
        this.tvAddress.setTag(null);
        this.tvHospitalname = (TextView) arrayOfObject[2];
        this.tvHospitalname.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views show the null-item state until setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with the full-refresh bit. Since
            // 2 & 3 is nonzero, executeBindings then rewrites every bound view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A set bit, from setItem or invalidateAll, means executeBindings has not yet consumed
            // the change.
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 3 is the item. Any other id returns false, telling the caller that this
        // layout has no such variable.
        switch (variableId) {
            default:
                return false;
            case 3:
                setItem((Hospital) variable);
                return true;
        }
    }

    public void setItem(@Nullable Hospital item) {
        this.hospital = item;
        synchronized (this) {
            // The field is assigned before the lock; only the dirty bit is ORed in under it, so a
            // pending invalidate bit is kept.
            this.dirtyFlags = dirtyFlags | 0x1;
        }
        // Notifies listeners of property id 3, the same id setVariable accepts, then schedules a
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Hospital getItem() {
        return this.hospital;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to the superclass).
        // Changes made inside a Hospital after setItem are therefore not picked up; setItem must
        // be called again to refresh the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Takes and clears the pending bits in one locked step. A setItem that arrives during the
        // bind sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Hospital item = this.hospital;
        String itemAccessflagStr = null;
        String itemStr2 = null;
        String itemDistance = null;
        String itemFamilystate = null;
        int itemOrdertoday = 0;
        String itemHosptype = null;
        String itemStr1 = null;
        String itemPaystatus = null;
        String itemHospitalname = null;
        String itemMtcstate = null;
        int itemAccessflag = 0;
        String itemAddress = null;
        String itemLogourl = null;
        String itemDaynum = null;
        int visiblePayStatus = 0;
        int tvDistanceVisible = 0;
        int visibleFamilyState = 0;
        int visibleMtcState = 0;
        int visibleAddress = 0;
        boolean notHosptype4 = false;
        boolean isEmptyItemDayNum = false;
        int visibleOrderToday = 0;
        int visibleAccessFlag = 0;
        // Derived values are computed only when bit 1 or 2 is pending. Otherwise the locals keep
        // their defaults and nothing is written to the views.
        if ((3L & dirtyFlags) != 0L) {
            // With a null item every string stays null and every int stays 0. The distance,
            // address, day-number and status badges are then hidden, while the slanted tag is
            // shown.
            if (item != null) {
                itemAccessflagStr = item.getAccessflagStr();
                itemStr2 = item.getStr2();
                itemDistance = item.getDistance();
                itemFamilystate = item.getFamilystate();
                itemOrdertoday = item.getOrdertoday();
                itemHosptype = item.getHosptype();
                itemStr1 = item.getStr1();
                itemPaystatus = item.getPaystatus();
                itemHospitalname = item.getHospitalname();
                itemMtcstate = item.getMtcstate();
                itemAccessflag = item.getAccessflag();
                itemAddress = item.getAddress();
                itemLogourl = item.getLogourl();
                itemDaynum = item.getDaynum();
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing or an empty distance,
            // address or day number hides its view.
            boolean isEmptyItemDistance = TextUtils.isEmpty(itemDistance);
            boolean isOrderToday = itemOrdertoday == 2;
            boolean isAccessFlag = itemAccessflag == 1;
            boolean isEmptyItemAddress = TextUtils.isEmpty(itemAddress);
            isEmptyItemDayNum = TextUtils.isEmpty(itemDaynum);
            if ((3L & dirtyFlags) != 0L) {
                if (isEmptyItemDistance) {
                    dirtyFlags = dirtyFlags | 0x20L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isOrderToday) {
                    dirtyFlags = dirtyFlags | 0x80L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isAccessFlag) {
                    dirtyFlags = dirtyFlags | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isEmptyItemAddress) {
                    dirtyFlags = dirtyFlags | 0x20000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isEmptyItemDayNum) {
                    dirtyFlags = dirtyFlags | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L;
                }
            }
            boolean isFamilyState = false;
            // String flags are matched with equals against exact literals. A null field counts as
            // false, as does any other spelling such as " 1" or "01".
            if (itemFamilystate != null) {
                isFamilyState = itemFamilystate.equals("1");
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isFamilyState) {
                    dirtyFlags = dirtyFlags | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L;
                }
            }
            boolean isHosptype4 = false;
            if (itemHosptype != null) {
                isHosptype4 = itemHosptype.equals("4");
            }
            boolean isPayStatus = false;
            if (itemPaystatus != null) {
                isPayStatus = itemPaystatus.equals("2");
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isPayStatus) {
                    dirtyFlags = dirtyFlags | 0x8L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L;
                }
            }
            boolean isMtcState = false;
            if (itemMtcstate != null) {
                isMtcState = itemMtcstate.equals("1");
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isMtcState) {
                    dirtyFlags = dirtyFlags | 0x80000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L;
                }
            }
            if (isEmptyItemDistance) {
                tvDistanceVisible = 8;
            } else {
                tvDistanceVisible = 0;
            }
            if (isOrderToday) {
                visibleOrderToday = 0;
            } else {
                visibleOrderToday = 8;
            }
            // The slanted tag runs opposite to the other badges: it is hidden when accessflag is 1
            // and shown for every other value, including 0 from a null item.
            if (isAccessFlag) {
                visibleAccessFlag = 8;
            } else {
                visibleAccessFlag = 0;
            }
            if (isEmptyItemAddress) {
                visibleAddress = 8;
            } else {
                visibleAddress = 0;
            }
            if (isFamilyState) {
                visibleFamilyState = 0;
            } else {
                visibleFamilyState = 8;
            }
            notHosptype4 = !isHosptype4;
            if (isPayStatus) {
                visiblePayStatus = 0;
            } else {
                visiblePayStatus = 8;
            }
            if (isMtcState) {
                visibleMtcState = 0;
            } else {
                visibleMtcState = 8;
            }
            // Bit 0x800000 records that hosptype is not "4". It is read again below as the first
            // condition of showDayNum.
            if ((3L & dirtyFlags) != 0L) {
                if (notHosptype4) {
                    dirtyFlags = dirtyFlags | 0x800000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400000L;
                }
            }
        }
        // Example: hosptype "1" with daynum "3" sets 0x800000 and leaves isEmptyItemDayNum false,
        // so showDayNum starts true. An empty daynum makes it false from the start.
        boolean showDayNum = (0x800000L & dirtyFlags) != 0L && !isEmptyItemDayNum;
        String itemDayNum = null;
        if ((3L & dirtyFlags) != 0L) {
            // The text is str1 + day number + str2, with an empty day number shown as "0". For
            // example, str1 "A", daynum "" and str2 "B" give "A0B". StringBuilder renders a null
            // part as the text "null".
            String dayNumOrZero = isEmptyItemDayNum ? "0" : itemDaynum;
            itemDayNum = new StringBuilder().append(itemStr1).append(dayNumOrZero).append(itemStr2).toString();
        }
        if ((3L & dirtyFlags) != 0L) {
            // Clears showDayNum when hosptype is "4", so the badge stays hidden for that type; a
            // shown badge sets bit 0x200 for the check below.
            if (!notHosptype4) {
                showDayNum = false;
            }
            if ((3L & dirtyFlags) != 0L) {
                if (showDayNum) {
                    dirtyFlags = dirtyFlags | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L;
                }
            }
        } else {
            showDayNum = false;
        }
        // The day-number badge is shown only for non-type-4 hospitals with a day count other than "0"
        boolean dayNumNotZero = false;
        if ((0x200L & dirtyFlags) != 0L) {
            // Reached only after bit 0x200 is set, so daynum is non-empty here. "3" gives true and
            // "0" gives false, which hides the badge.
            dayNumNotZero = itemDaynum == null || !itemDaynum.equals("0");
        }
        int visibleDayNum = 0;
        if ((3L & dirtyFlags) != 0L) {
            // A false showDayNum forces dayNumNotZero to false, so a hosptype of "4" or an empty
            // daynum hides the badge whatever the check above found.
            if (!showDayNum) {
                dayNumNotZero = false;
            }
            if ((3L & dirtyFlags) != 0L) {
                if (dayNumNotZero) {
                    dirtyFlags = dirtyFlags | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L;
                }
            }
            if (dayNumNotZero) {
                visibleDayNum = 0;
            } else {
                visibleDayNum = 8;
            }
        }
        // All bound views are written together whenever bit 1 or 2 was pending; no single field is
        // updated on its own.
        if ((dirtyFlags & 3L) != 0L) {
            // Passes the logo URL, which may be null, and the defalt_hospital drawable to
            // CustomBindingSetter.imageLoad1, which handles the loading.
            CustomBindingSetter.imageLoad1(this.ivIcon, itemLogourl, getDrawableFromResource(this.ivIcon, R.drawable.defalt_hospital));
            this.slantedTag.setVisibility(visibleAccessFlag);
            // The tag text comes from accessflagStr, while its visibility above comes from the
            // numeric accessflag.
            CustomBindingSetter.entries(this.slantedTag, itemAccessflagStr);
            // The day-number text is set even when visibleDayNum hides the badge.
            TextViewBindingAdapter.setText(this.stvDayNum, itemDayNum);
            this.stvDayNum.setVisibility(visibleDayNum);
            this.stvPayStatus.setVisibility(visiblePayStatus);
            this.stvOrderToday.setVisibility(visibleOrderToday);
            this.stvFamilyState.setVisibility(visibleFamilyState);
            this.stvMtcState.setVisibility(visibleMtcState);
            TextViewBindingAdapter.setText(this.tvDistance, itemDistance);
            this.tvDistance.setVisibility(tvDistanceVisible);
            TextViewBindingAdapter.setText(this.tvAddress, itemAddress);
            this.tvAddress.setVisibility(visibleAddress);
            TextViewBindingAdapter.setText(this.tvHospitalname, itemHospitalname);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 11 here matches the RelativeLayout cast in the constructor.
        sViewsWithIds.put(R.id.rl_hospital_name, 11);
    }

    @NonNull
    public static DataBindItemHospitalBranchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload lets a caller supply
        // its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemHospitalBranchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and returns the
        // binding it builds, cast to this class.
        return (DataBindItemHospitalBranchBinding) DataBindingUtil.inflate(inflater, R.layout.data_bind_item_hospital_branch, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DataBindItemHospitalBranchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemHospitalBranchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not applied. It then goes
        // through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.data_bind_item_hospital_branch, null, false), bindingComponent);
    }

    @NonNull
    public static DataBindItemHospitalBranchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemHospitalBranchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. A view inflated from any other layout has a
        // different tag and is rejected.
        if ("layout/data_bind_item_hospital_branch_0".equals(view.getTag())) {
            return new DataBindItemHospitalBranchBinding(bindingComponent, view);
        }
        // The message includes the actual tag, which may be null, to identify the view that was
        // passed in.
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
