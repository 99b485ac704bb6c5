package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds the activity's annotated fields and click handlers by view id. findRequiredView fails when
 * the layout lacks a view, so the layout must hold every id listed here.
 */
public class FamilyDoctorListActivityNew$$ViewBinder<T extends FamilyDoctorListActivityNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTopMenu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyt_menu, "field 'mTopMenu'"), R.id.lyt_menu, "field 'mTopMenu'");
        target.mPopMenuZhuanChangContainerView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_pop_menu_zhuan_chang, "field 'mPopMenuZhuanChangContainerView'"), R.id.fl_pop_menu_zhuan_chang, "field 'mPopMenuZhuanChangContainerView'");
        target.mPopMenuJiGouContainerView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_pop_menu_ji_gou, "field 'mPopMenuJiGouContainerView'"), R.id.fl_pop_menu_ji_gou, "field 'mPopMenuJiGouContainerView'");
        target.mPopMenuTESEContainerView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_pop_menu_tese, "field 'mPopMenuTESEContainerView'"), R.id.fl_pop_menu_tese, "field 'mPopMenuTESEContainerView'");
        View view = (View) finder.findRequiredView(source, R.id.act_family_doctor_list_view_mask, "field 'mMaskView' and method 'onClickMaskView'");
        target.mMaskView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap cannot toggle a menu twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMaskView();
            }
        });
        target.tv_jiGou = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ji_gou, "field 'tv_jiGou'"), R.id.tv_ji_gou, "field 'tv_jiGou'");
        target.tv_zhuanChang = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zhuan_chang, "field 'tv_zhuanChang'"), R.id.tv_zhuan_chang, "field 'tv_zhuanChang'");
        target.tv_tese = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tese, "field 'tv_tese'"), R.id.tv_tese, "field 'tv_tese'");
        ((View) finder.findRequiredView(source, R.id.lyt_ji_gou, "method 'onClickJiGou'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJiGou();
            }
        });
        ((View) finder.findRequiredView(source, R.id.lyt_zhuan_chang, "method 'onClickZhuanChang'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickZhuanChang();
            }
        });
        ((View) finder.findRequiredView(source, R.id.lyt_tese, "method 'onClickTeSe'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTeSe();
            }
        });
    }

    /**
     * Only fields are cleared. Click listeners stay on the views until the views themselves are
     * released.
     */
    @Override public void unbind(T target) {
        target.mTopMenu = null;
        target.mPopMenuZhuanChangContainerView = null;
        target.mPopMenuJiGouContainerView = null;
        target.mPopMenuTESEContainerView = null;
        target.mMaskView = null;
        target.tv_jiGou = null;
        target.tv_zhuanChang = null;
        target.tv_tese = null;
    }
}
