/*
 * Fills an adapter_doctorevaluation row from a DoctorDicssBean. setItem or setVariable with id 3
 * stores the item, sets bit 1 and requests a rebind. executeBindings then clears the flags under
 * the lock, builds five strings from the item and writes all five TextViews in one pass, so no
 * field is updated on its own. The views are mapped once in the constructor. Static inflate and
 * bind create the binding for a new view or for an existing tagged one.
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
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.bookingbean.DoctorDicssBean;

/**
 * Binds one evaluation (DoctorDicssBean, variable 3) into an evaluation row: doctor, hospital and
 * department, content, overall score and date.
 */
public class AdapterDoctorevaluationBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts and no id-only views, so both lookup tables are null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    public final TextView evaluationContent;
    public final TextView evaluationDate;
    public final TextView evaluationDoctor;
    public final TextView evaluationHospital;
    public final TextView evaluationScore;
    private DoctorDicssBean item;
    private final LinearLayout rootLayout;
    /**
     * Bit 1 is an item change, bit 2 a full rebind.
     */
    private long dirtyFlags = -1L;

    public AdapterDoctorevaluationBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Expects 6 tagged views in order: root, doctor, hospital, content, score and date. A view
        // of another type in any slot makes its cast throw. Each tag is cleared once the view is
        // mapped.
        final Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, includedLayouts, viewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.evaluationDoctor = (TextView) bindings[1];
        this.evaluationDoctor.setTag(null);
        this.evaluationHospital = (TextView) bindings[2];
        this.evaluationHospital.setTag(null);
        this.evaluationContent = (TextView) bindings[3];
        this.evaluationContent.setTag(null);
        this.evaluationScore = (TextView) bindings[4];
        this.evaluationScore.setTag(null);
        this.evaluationDate = (TextView) bindings[5];
        this.evaluationDate.setTag(null);
        this.setRootTag(view);
        // Sets the full-rebind bit, so the first pass writes all five views, with empty text if no
        // item is set yet.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed. Bit 2 on its own is enough to rewrite
            // every field.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or setItem until executeBindings resets the flags to
            // zero.
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only id 3, the item, is handled. Other ids return false, so a caller can try other
        // bindings.
        if (3 == variableId) {
            this.setItem((DoctorDicssBean) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setItem(@Nullable DoctorDicssBean item) {
        this.item = item;
        synchronized (this) {
            // Set under the lock that executeBindings uses to read and clear the flags, so no
            // update is lost.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public DoctorDicssBean getItem() {
        return this.item;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and zeroing the flags in one step leaves a concurrent setItem's bit for the
            // following pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DoctorDicssBean item = this.item;
        String doctorText = null;
        String hospitalText = null;
        String contentText = null;
        String scoreText = null;
        String dateText = null;
        // A null item clears every text.
        if ((3L & dirty) != 0L && item != null) {
            doctorText = item.getDoctorname();
            // The hospital and department are joined by one space, so "City Hospital" and
            // "Cardiology" give "City Hospital Cardiology".
            hospitalText = item.getHospitalname() + " " + item.getDeptname();
            contentText = item.getContent();
            // The score string from getAcount is shown as it is, without formatting.
            scoreText = item.getAcount();
            dateText = item.getLastdate();
        }
        // Mask 3 matches either bit. After setItem dirty is 1, giving 3&1 = 1; after invalidateAll
        // it is 2, giving 3&2 = 2; in both cases all five views are written.
        if ((3L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.evaluationDoctor, doctorText);
            TextViewBindingAdapter.setText(this.evaluationHospital, hospitalText);
            TextViewBindingAdapter.setText(this.evaluationContent, contentText);
            TextViewBindingAdapter.setText(this.evaluationScore, scoreText);
            TextViewBindingAdapter.setText(this.evaluationDate, dateText);
        }
    }

    @NonNull
    public static AdapterDoctorevaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterDoctorevaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (AdapterDoctorevaluationBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_doctorevaluation, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterDoctorevaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterDoctorevaluationBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects any view not inflated from adapter_doctorevaluation by checking its layout tag,
        // and throws with the tag it found.
        if (!"layout/adapter_doctorevaluation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AdapterDoctorevaluationBinding(component, view);
        }
    }

    static {
        includedLayouts = null;
        viewIds = null;
    }
}
