/*
 * Binds FragmentNoSignDoctor's sign button, stored as mGoQianYue and sent to onSignClick, and a
 * show-more view sent to onShowMoreClick. It also binds the mTvNoSignTips text. unbind clears both
 * fields and removes both listeners. A missing id makes the constructor throw.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class FragmentNoSignDoctor_ViewBinding<T extends FragmentNoSignDoctor> implements Unbinder {
    protected T target;

    /**
     * Listener hosts, held so unbind can detach them. Only the sign button is also stored on the
     * target.
     */
    private View viewActMyFamilyDoctorNewTopGoQianYue;
    private View viewActMyFamilyDoctorNewTopShowMore;

    @UiThread
    public FragmentNoSignDoctor_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup gives both the typed mGoQianYue field and the click target. castView throws
        // unless the view is a Button.
        view = Utils.findRequiredView(source, R.id.act_my_family_doctor_new_top_go_qian_yue, "field 'mGoQianYue' and method 'onSignClick'");
        target.mGoQianYue = Utils.castView(view, R.id.act_my_family_doctor_new_top_go_qian_yue, "field 'mGoQianYue'", Button.class);
        viewActMyFamilyDoctorNewTopGoQianYue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignClick();
            }
        });
        // The show-more view gets a handler but no field on the target.
        view = Utils.findRequiredView(source, R.id.act_my_family_doctor_new_top_show_more, "method 'onShowMoreClick'");
        viewActMyFamilyDoctorNewTopShowMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowMoreClick();
            }
        });
        // A field-only binding with no handler.
        target.mTvNoSignTips = Utils.findRequiredViewAsType(source, R.id.tv_no_sign_tips, "field 'mTvNoSignTips'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvNoSignTips = null;
        target.mGoQianYue = null;

        // Removing each listener drops its reference to the fragment, then the binder's own view
        // reference is cleared.
        viewActMyFamilyDoctorNewTopGoQianYue.setOnClickListener(null);
        viewActMyFamilyDoctorNewTopGoQianYue = null;
        viewActMyFamilyDoctorNewTopShowMore.setOnClickListener(null);
        viewActMyFamilyDoctorNewTopShowMore = null;

        this.target = null;
    }
}
