/*
 * Binds the family doctor list screen into fields of a FamilyDoctorListActivity: three FrameLayout
 * pop-menu containers, a mask view and three TextViews. It also attaches debounced click listeners
 * to the mask and to two row layouts, which call onClickMaskView, onClickJiGou and
 * onClickZhuanChang. The clicked views are kept in private fields so that unbind can detach their
 * listeners. unbind clears all seven activity fields and the three listeners, drops the target,
 * and throws if called again.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class FamilyDoctorListActivity_ViewBinding<T extends FamilyDoctorListActivity> implements Unbinder {
    protected T target;

    /**
     * Only the mask is also an activity field (mMaskView). lyt_ji_gou and lyt_zhuan_chang are
     * reachable only through these references.
     */
    private View viewActFamilyDoctorListViewMask;
    private View viewLytJiGou;
    private View viewLytZhuanChang;

    @UiThread
    public FamilyDoctorListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mPopMenuZhuanChangContainerView = Utils.findRequiredViewAsType(source, R.id.fl_pop_menu_zhuan_chang, "field 'mPopMenuZhuanChangContainerView'", FrameLayout.class);
        target.mPopMenuJiGouContainerView = Utils.findRequiredViewAsType(source, R.id.fl_pop_menu_ji_gou, "field 'mPopMenuJiGouContainerView'", FrameLayout.class);
        // The tese container and tv_tese are bound as fields, but unlike the other two groups no
        // click handler is attached for them here.
        target.mPopMenuTESEContainerView = Utils.findRequiredViewAsType(source, R.id.fl_pop_menu_tese, "field 'mPopMenuTESEContainerView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.act_family_doctor_list_view_mask, "field 'mMaskView' and method 'onClickMaskView'");
        // A cast to View.class succeeds for any found view, so this step only fills the field. The
        // description string still names the field in error messages.
        target.mMaskView = Utils.castView(view, R.id.act_family_doctor_list_view_mask, "field 'mMaskView'", View.class);
        viewActFamilyDoctorListViewMask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMaskView();
            }
        });
        target.tv_jiGou = Utils.findRequiredViewAsType(source, R.id.tv_ji_gou, "field 'tv_jiGou'", TextView.class);
        target.tv_zhuanChang = Utils.findRequiredViewAsType(source, R.id.tv_zhuan_chang, "field 'tv_zhuanChang'", TextView.class);
        target.tv_tese = Utils.findRequiredViewAsType(source, R.id.tv_tese, "field 'tv_tese'", TextView.class);
        // The row layouts go through findRequiredView alone, since no activity field receives
        // them. A missing id still throws, with the method name in the message.
        view = Utils.findRequiredView(source, R.id.lyt_ji_gou, "method 'onClickJiGou'");
        viewLytJiGou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJiGou();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_zhuan_chang, "method 'onClickZhuanChang'");
        viewLytZhuanChang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickZhuanChang();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPopMenuZhuanChangContainerView = null;
        target.mPopMenuJiGouContainerView = null;
        target.mPopMenuTESEContainerView = null;
        target.mMaskView = null;
        target.tv_jiGou = null;
        target.tv_zhuanChang = null;
        target.tv_tese = null;

        // Each listener is removed before its reference is nulled; reversing the two steps would
        // dereference null.
        viewActFamilyDoctorListViewMask.setOnClickListener(null);
        viewActFamilyDoctorListViewMask = null;
        viewLytJiGou.setOnClickListener(null);
        viewLytJiGou = null;
        viewLytZhuanChang.setOnClickListener(null);
        viewLytZhuanChang = null;

        this.target = null;
    }
}
