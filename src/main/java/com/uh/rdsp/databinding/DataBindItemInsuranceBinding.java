/*
 * Binds one Insurance onto a card. ivBanner gets the picture url, two text views get the present
 * name and the term, and three status views each show for one value of state. setItem stores the
 * object and schedules a rebind. executeBindings takes and clears the synchronized dirty flags,
 * reads the fields and rewrites every bound view. The two RoundButtons are only looked up by id
 * and exposed as fields; binding never writes them.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.Insurance;
import com.uh.rdsp.binding.CustomBindingSetter;

import ezy.ui.view.RoundButton;

public class DataBindItemInsuranceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_details, 7);
        sViewsWithIds.put(R.id.btn_claims, 8);
    }
    // views
    @NonNull
    public final RoundButton btnClaims;
    @NonNull
    public final RoundButton btnDetails;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    // variables
    @Nullable
    private Insurance mItem;

    // bit 0x1: item changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1;

    /**
     * mapBindings fills nine slots: 0 to 6 from binding tags and 7 and 8 from the id map.
     * invalidateAll at the end queues the first full bind.
     */
    public DataBindItemInsuranceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnClaims = (RoundButton) bindings[8];
        this.btnDetails = (RoundButton) bindings[7];
        this.ivBanner = (ImageView) bindings[1];
        this.ivBanner.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x2, which the 0x3 mask in executeBindings treats as a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
     * Only id 3 is handled. Other ids return false, and a non-null object that isn't an Insurance
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((Insurance) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Null is accepted. State is then null, so all three status views are hidden and both texts
     * become null.
     */
    public void setItem(@Nullable Insurance Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public Insurance getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setItem during the pass is kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.uh.rdsp.bean.Insurance item = mItem;
        java.lang.String itemPresentName = null;
        int itemStateOkVisibility = 0;
        int itemStateWaitVisibility = 0;
        java.lang.String itemPropicurl = null;
        java.lang.String itemTerm = null;
        int itemStateFailVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String itemState = null;
                // A null item skips every read, leaving the url, texts and state null.
                if(item != null) {
                        // read item.present_name
                        itemPresentName = item.getPresent_name();
                        // read item.state
                        itemState = item.getState();
                        // read item.propicurl
                        itemPropicurl = item.getPropicurl();
                        // read item.term
                        itemTerm = item.getTerm();
                }
                boolean itemStateEqualsWait = false;
                boolean itemStateEqualsOk = false;
                boolean itemStateEqualsFail = false;
                // State is matched with case-sensitive equals, so at most one of the three can be
                // true. Null or any other value, for example "OK", makes all three false.
                if(itemState != null) {
                        itemStateEqualsWait = itemState.equals("wait");
                        itemStateEqualsOk = itemState.equals("ok");
                        itemStateEqualsFail = itemState.equals("fail");
                }
                if((dirtyFlags & 0x3L) != 0) {
                        if(itemStateEqualsWait) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                }
                if((dirtyFlags & 0x3L) != 0) {
                        if(itemStateEqualsOk) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                }
                if((dirtyFlags & 0x3L) != 0) {
                        if(itemStateEqualsFail) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }
            // Mapping: "ok" shows the LinearLayout mboundView4, "fail" shows mboundView5 and
            // "wait" shows mboundView6, and each is GONE otherwise. With state "ok", mboundView4
            // is VISIBLE while mboundView5 and mboundView6 are GONE.
            itemStateWaitVisibility = itemStateEqualsWait ? View.VISIBLE : View.GONE;
            itemStateOkVisibility = itemStateEqualsOk ? View.VISIBLE : View.GONE;
            itemStateFailVisibility = itemStateEqualsFail ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The banner url goes to CustomBindingSetter.imageLoad, which is given no default
            // drawable.
            CustomBindingSetter.imageLoad(this.ivBanner, itemPropicurl);
            TextViewBindingAdapter.setText(this.mboundView2, itemPresentName);
            TextViewBindingAdapter.setText(this.mboundView3, itemTerm);
            this.mboundView4.setVisibility(itemStateOkVisibility);
            this.mboundView5.setVisibility(itemStateFailVisibility);
            this.mboundView6.setVisibility(itemStateWaitVisibility);
        }
    }
    /**
     * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
     * params.
     */
    @NonNull
    public static DataBindItemInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,@Nullable DataBindingComponent bindingComponent) {
        return (DataBindItemInsuranceBinding) DataBindingUtil.inflate(inflater, R.layout.data_bind_item_insurance, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DataBindItemInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
        return (DataBindItemInsuranceBinding)inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindItemInsuranceBinding inflate(@NonNull LayoutInflater inflater,@Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.data_bind_item_insurance, null, false), bindingComponent);
    }
    @NonNull
    public static DataBindItemInsuranceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DataBindItemInsuranceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag layout/data_bind_item_insurance_0 is accepted; any other tag, including
        // null, throws RuntimeException with the tag in the message.
        if ("layout/data_bind_item_insurance_0".equals(view.getTag())) {
            return new DataBindItemInsuranceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
