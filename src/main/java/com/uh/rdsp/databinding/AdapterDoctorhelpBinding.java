/*
 * Binds one help-list row: a DoctorHelpBean's name and image URL go into a TextView and an
 * ImageView, and a tap on the row's RelativeLayout is passed to a DataBindingEvent together with
 * the current item. Each setter stores its variable, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later snapshots and clears those bits and updates only the views tied to
 * the bits that are set. The static inflate and bind methods create instances, and bind rejects
 * any view whose tag does not match this layout.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.DoctorHelpBean;
import com.uh.rdsp.binding.CustomBindingSetter;
import com.uh.rdsp.binding.DataBindingEvent;

public class AdapterDoctorhelpBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    /**
     * Views with no binding expression are found by id: helparrow goes to index 3 of the bindings
     * array, while indices 0 to 2 come from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final RelativeLayout RelativeLayoutBooking;
    @NonNull
    public final TextView commontype;
    @NonNull
    public final ImageView helparrow;
    /**
     * Pending-update bits, read and written only inside synchronized(this): 0x1 is a new item, 0x2
     * a new event handler and 0x4 a full refresh.
     */
    private long mDirtyFlags;
    @Nullable
    private DataBindingEvent mEventHandler;
    @Nullable
    private DoctorHelpBean mItem;
    @NonNull
    public final ImageView visitsRemind;

    /**
     * One listener shared by the row; it calls _internalCallbackOnClick with source id 1, so the
     * handler and item are read at click time rather than when binding.
     */
    @Nullable
    private final View.OnClickListener mCallback1;


    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.helparrow, 3);
    }

    public AdapterDoctorhelpBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll below narrows this to the full-refresh bit 0x4.
        mDirtyFlags = -1L;
        // Fills 4 slots with the root, the tagged views and the id-only view, in the index order
        // used by the casts below.
        final Object[] bindings =
                mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.RelativeLayoutBooking = (RelativeLayout) bindings[0];
        // Binding tags are cleared once a view is mapped; helparrow was found by id and its tag is
        // left as it is.
        this.RelativeLayoutBooking.setTag(null);
        this.commontype = (TextView) bindings[2];
        this.commontype.setTag(null);
        this.helparrow = (ImageView) bindings[3];
        this.visitsRemind = (ImageView) bindings[1];
        this.visitsRemind.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4 rather than OR-ing, because 0x4 alone already covers the
            // text, the image and the click listener.
            mDirtyFlags = 0x4L;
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
        // Variable id 3 goes to setItem and id 2 to setEventHandler; any other id returns false.
        if (3 == variableId) {
            setItem((DoctorHelpBean) variable);
        } else if (2 == variableId) {
            setEventHandler((DataBindingEvent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DoctorHelpBean Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public DoctorHelpBean getItem() {
        return mItem;
    }

    public void setEventHandler(@Nullable DataBindingEvent eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized (this) {
            // Bit 0x2 is not tested by executeBindings: the click callback reads mEventHandler
            // when the row is tapped, so a new handler takes effect without any view being
            // touched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public DataBindingEvent getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during binding sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemImgurl = null;
        String itemName = null;
        DoctorHelpBean item = mItem;
        DataBindingEvent eventHandler = mEventHandler;

        // Mask 0x5 means a new item or a full refresh. Example: after setItem on a bound row the
        // flags are 0x1; 0x1 & 0x5 is nonzero, so the text and image update, while 0x1 & 0x4 is
        // zero, so the listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null item both strings stay null, so the text is cleared and imageLoad
            // receives a null URL.
            if (item != null) {
                // read item.imgurl
                itemImgurl = item.getImgurl();
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full refresh, since mCallback1 never changes.
            this.RelativeLayoutBooking.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.commontype.setText(itemName);
            CustomBindingSetter.imageLoad(this.visitsRemind, itemImgurl);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        DoctorHelpBean item = mItem;
        // Both fields are copied to locals once, so the null check and the call see the same
        // handler. With no handler the tap is ignored. The item passed on may be null, and
        // sourceId is not used because the row has only one callback.
        DataBindingEvent eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onHelpClick(view, item);
        }
    }

    @NonNull
    public static AdapterDoctorhelpBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterDoctorhelpBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterDoctorhelpBinding)
                DataBindingUtil.<ViewDataBinding>inflate(inflater,
                        R.layout.adapter_doctorhelp, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterDoctorhelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterDoctorhelpBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting view.
        return bind(inflater.inflate(R.layout.adapter_doctorhelp, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterDoctorhelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterDoctorhelpBinding bind(@NonNull View view,
                                                @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view from another layout fails here
        // with a RuntimeException.
        if (!"layout/adapter_doctorhelp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterDoctorhelpBinding(bindingComponent, view);
    }
}
