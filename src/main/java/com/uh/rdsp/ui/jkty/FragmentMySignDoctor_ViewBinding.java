/*
 * Adds one field, mTip, on top of the base recycler-fragment binding. It is bound after the base
 * class's views and cleared after the base unbind runs.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment_ViewBinding;

public class FragmentMySignDoctor_ViewBinding<T extends FragmentMySignDoctor> extends BaseRecyViewFragment_ViewBinding<T> {
    @UiThread
    public FragmentMySignDoctor_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTip = Utils.findRequiredViewAsType(source, R.id.activity_my_family_doctor_new_img, "field 'mTip'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind, so mTip can still be cleared if the base unbind resets
        // this.target.
        T target = this.target;
        super.unbind();

        target.mTip = null;
    }
}
