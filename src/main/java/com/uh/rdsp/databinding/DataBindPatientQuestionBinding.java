/*
 * Binds one PatientQuestion to a row layout showing username, creation date and content, plus a
 * reply view that is shown only when the item's reply flag is true. Changes are tracked in a long
 * bit mask. setItem and invalidateAll set bits and ask for a rebind. executeBindings then takes
 * and clears the mask under the object lock, reads the item once and writes the views. The static
 * inflate and bind entry points all reach the constructor, which locates the five views by index.
 */
package com.uh.rdsp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.PatientQuestion;

public class DataBindPatientQuestionBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final com.coorchice.library.SuperTextView reply;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvUsername;
    // variables
    @Nullable
    private PatientQuestion item;

    public DataBindPatientQuestionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns five views; the fixed indices below (username 1, date 2, reply 3,
        // content 4) must match that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the marker tag that was only needed to locate the view.
        this.rootLayout.setTag(null);
        this.reply = (com.coorchice.library.SuperTextView) bindings[3];
        this.reply.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvContent.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvDate.setTag(null);
        this.tvUsername = (TextView) bindings[1];
        this.tvUsername.setTag(null);
        // Links this binding to the root view so DataBindingUtil can find it again from that view.
        setRootTag(root);
        // Forces a first pass; with no item yet, the texts become null and reply is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask because a full rebind already includes any pending item
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, that is until executeBindings has run.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable accepted, matching the id passed to notifyPropertyChanged in
        // setItem; other ids return false and leave the binding as it was.
        if (3 == variableId) {
            setItem((PatientQuestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag, and the views are updated only on the following
     * rebind, not in this call.
     */
    public void setItem(@Nullable PatientQuestion Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public PatientQuestion getItem() {
        return item;
    }

    /**
     * No observable fields are tracked, so edits inside the same PatientQuestion object appear
     * only after setItem or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a change made during the view updates
        // raises new bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemReply = false;
        java.lang.String itemContent = null;
        int itemReplyViewVISIBLEViewGONE = 0;
        java.lang.String itemCreatedate = null;
        java.lang.String itemUsername = null;
        com.uh.rdsp.bean.PatientQuestion item = this.item;

        // Either the item bit 0x1 or the full-rebind bit 0x2 leads to rereading the item.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every text stays null and reply is false, so the row is cleared
                // and the reply view hidden.
                if (item != null) {
                    // read item.reply
                    itemReply = item.isReply();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.createdate
                    itemCreatedate = item.getCreatedate();
                    // read item.username
                    itemUsername = item.getUsername();
                }


                // The 0x8 and 0x4 bits only note which reply branch was taken and are not read
                // afterwards.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (itemReply) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // For example reply true gives View.VISIBLE; false gives View.GONE, so the view
                // takes no space.
                if((dirtyFlags & 0x3L) != 0) {

                        // read item.reply ? View.VISIBLE : View.GONE
                        itemReplyViewVISIBLEViewGONE = ((itemReply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Visibility and all three texts come from the same snapshot of the item.
        if ((dirtyFlags & 0x3L) != 0) {

            this.reply.setVisibility(itemReplyViewVISIBLEViewGONE);
            this.tvContent.setText(itemContent);
            this.tvDate.setText(itemCreatedate);
            this.tvUsername.setText(itemUsername);
        }
    }

    /**
     * Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static DataBindPatientQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindPatientQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DataBindPatientQuestionBinding) DataBindingUtil.inflate(inflater, R.layout.data_bind_patient_question, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DataBindPatientQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindPatientQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind so the root tag is still verified.
        return bind(inflater.inflate(R.layout.data_bind_patient_question, null, false), bindingComponent);
    }

    @NonNull
    public static DataBindPatientQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataBindPatientQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; anything else throws before any view
        // is touched.
        if (!"layout/data_bind_patient_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataBindPatientQuestionBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
