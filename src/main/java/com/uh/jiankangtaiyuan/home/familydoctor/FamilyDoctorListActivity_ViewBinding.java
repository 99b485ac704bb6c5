package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

@SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
public class FamilyDoctorListActivity$$ViewBinder<T extends FamilyDoctorListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView checks the found view against the field's type and reports the id and field
        // name on a mismatch.
        target.mPopMenuZhuanChangContainerView =
                (FrameLayout) finder.castView((View) finder
                                .findRequiredView(source, R.id.fl_pop_menu_zhuan_chang,
                                        "field 'mPopMenuZhuanChangContainerView'"
                                ),
                        R.id.fl_pop_menu_zhuan_chang,
                        "field 'mPopMenuZhuanChangContainerView'"
                );

        target.mPopMenuJiGouContainerView =
                (FrameLayout) finder.castView((View) finder
                                .findRequiredView(source, R.id.fl_pop_menu_ji_gou,
                                        "field 'mPopMenuJiGouContainerView'"
                                ),
                        R.id.fl_pop_menu_ji_gou,
                        "field 'mPopMenuJiGouContainerView'"
                );

        target.mPopMenuTESEContainerView =
                (FrameLayout) finder.castView((View) finder
                                .findRequiredView(source, R.id.fl_pop_menu_tese,
                                        "field 'mPopMenuTESEContainerView'"
                                ),
                        R.id.fl_pop_menu_tese, "field 'mPopMenuTESEContainerView'"
                );

        view = finder.findRequiredView(source, R.id.act_family_doctor_list_view_mask,
                "field 'mMaskView' and method 'onClickMaskView'");
        target.mMaskView = view;
        // The debouncing listener drops repeat clicks fired in quick succession, so one tap cannot
        // run a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMaskView();
            }
        });

        target.tv_jiGou =
                (TextView) finder.castView((View) finder
                                .findRequiredView(source, R.id.tv_ji_gou, "field 'tv_jiGou'"),
                        R.id.tv_ji_gou, "field 'tv_jiGou'"
                );

        target.tv_zhuanChang =
                (TextView) finder.castView((View) finder
                                .findRequiredView(source, R.id.tv_zhuan_chang,
                                        "field 'tv_zhuanChang'"
                                ),
                        R.id.tv_zhuan_chang, "field 'tv_zhuanChang'"
                );

        target.tv_tese =
                (TextView) finder.castView((View) finder
                                .findRequiredView(source, R.id.tv_tese, "field 'tv_tese'"),
                        R.id.tv_tese, "field 'tv_tese'"
                );

        view = finder.findRequiredView(source, R.id.lyt_ji_gou, "method 'onClickJiGou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJiGou();
            }
        });

        view = finder.findRequiredView(source, R.id.lyt_zhuan_chang, "method 'onClickZhuanChang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickZhuanChang();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mPopMenuZhuanChangContainerView = null;
        target.mPopMenuJiGouContainerView = null;
        target.mPopMenuTESEContainerView = null;
        target.mMaskView = null;
        target.tv_jiGou = null;
        target.tv_zhuanChang = null;
        target.tv_tese = null;
    }
}
