/*
 * Binds a MyFamilyNumberActivity's views: one image view is both the mRightIv field and the click
 * source for addFamilyNumber, and one text view fills mTipTv. unbind clears both fields, drops the
 * listener and refuses a second call.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class MyFamilyNumberActivity_ViewBinding<T extends MyFamilyNumberActivity> implements Unbinder {
    protected T target;

    private View viewBaseRightArrowIv;

    @UiThread
    public MyFamilyNumberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.base_right_arrow_iv, "field 'mRightIv' and method 'addFamilyNumber'");
        // castView checks that the view already found is an ImageView, so the id is looked up only
        // once for both the field and the click binding.
        target.mRightIv = Utils.castView(view, R.id.base_right_arrow_iv, "field 'mRightIv'", ImageView.class);
        viewBaseRightArrowIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addFamilyNumber(p0);
            }
        });
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.activity_my_family_number_tip_tv, "field 'mTipTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRightIv = null;
        target.mTipTv = null;

        // Removing the listener stops clicks from reaching the activity through the captured
        // target after unbinding.
        viewBaseRightArrowIv.setOnClickListener(null);
        viewBaseRightArrowIv = null;

        this.target = null;
    }
}
