/*
 * Binds the detail screen's views and click handlers onto a MyFamilyNumberDetailActivity instance.
 * bind looks up each view by id in the given source, assigns seven fields and attaches four
 * debounced click listeners that call the target's handlers. unbind later clears the seven fields.
 * bind has to run before any of those fields are read.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * Type parameter T lets the same binder serve MyFamilyNumberDetailActivity and any subclass of it.
 */
public class MyFamilyNumberDetailActivity$$ViewBinder<T extends MyFamilyNumberDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with the quoted description
        // if a view is missing from the layout, so each id here must exist in the inflated layout.
        View view;
        view = finder.findRequiredView(source, R.id.activity_my_family_number_detail_head, "field 'mIvHead'");
        // castView converts the found view to the field's declared type, such as ImageView or
        // TextView. The same id and description are passed again so a type mismatch reports which
        // field failed.
        target.mIvHead = finder.castView(view, R.id.activity_my_family_number_detail_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.activity_my_family_number_detail_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.activity_my_family_number_detail_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.activity_my_family_number_detail_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.activity_my_family_number_detail_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.activity_my_family_number_detail_head_age, "field 'mTvAge'");
        target.mTvAge = finder.castView(view, R.id.activity_my_family_number_detail_head_age, "field 'mTvAge'");
        view = finder.findRequiredView(source, R.id.activity_my_family_number_detail_shequ, "field 'mTvSheQu'");
        target.mTvSheQu = finder.castView(view, R.id.activity_my_family_number_detail_shequ, "field 'mTvSheQu'");
        view = finder.findRequiredView(source, R.id.activity_my_family_number_detail_head_area, "field 'marea'");
        target.marea = finder.castView(view, R.id.activity_my_family_number_detail_head_area, "field 'marea'");
        view = finder.findRequiredView(source, R.id.activity_my_family_number_detail_shequ_layout, "field 'mLayoutSheQu'");
        target.mLayoutSheQu = finder.castView(view, R.id.activity_my_family_number_detail_shequ_layout, "field 'mLayoutSheQu'");
        // The four click views are only looked up to attach listeners and are not stored in any
        // field. That is why unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.activity_my_family_number_detail_update, "method 'updateMsg'");
        // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap starts only
        // one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.updateMsg();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_my_family_number_detail_tu_wen_zi_xun, "method 'tuWenClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tuWenClick();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_my_family_number_detail_jian_kang_dang_an, "method 'dangAnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dangAnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_my_family_number_detail_jiu_zhen_ji_lu, "method 'jiuZhenJiLuClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.jiuZhenJiLuClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are set to null. The click listeners stay attached to their views.
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvType = null;
        target.mTvAge = null;
        target.mTvSheQu = null;
        target.marea = null;
        target.mLayoutSheQu = null;
    }
}
