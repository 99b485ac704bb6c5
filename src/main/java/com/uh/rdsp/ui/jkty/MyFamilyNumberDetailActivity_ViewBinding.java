/*
 * Connects a MyFamilyNumberDetailActivity to its layout. Four views each forward clicks to one
 * no-argument activity method, and seven views are stored in the activity's fields for display.
 * Each clickable view is kept in its own private field so unbind can detach its listener; the
 * display views need no such field because the activity already holds them. Calling unbind twice
 * throws, because the first call sets target to null.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class MyFamilyNumberDetailActivity_ViewBinding<T extends MyFamilyNumberDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the click listener; this view is not exposed to the activity.
     */
    private View viewActivityMyFamilyNumberDetailUpdataBt;
    private View viewActivityMyFamilyNumberDetailTuwen;
    private View viewActivityMyFamilyNumberDetailHealthFileLayout;
    private View viewActivityMyFamilyNumberDetailCheckRecordLayout;

    @UiThread
    public MyFamilyNumberDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The local view variable is reused for each clickable lookup, and each result is copied
        // into its own field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.activity_my_family_number_detail_updata_bt, "method 'updateMsg'");
        viewActivityMyFamilyNumberDetailUpdataBt = view;
        // Butter Knife's DebouncingOnClickListener ignores further debounced clicks until the main
        // thread runs the re-enable it posts after a click, so a quick double tap calls updateMsg
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateMsg();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_family_number_detail_tuwen, "method 'tuWenClick'");
        viewActivityMyFamilyNumberDetailTuwen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tuWenClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_family_number_detail_health_file_layout, "method 'dangAnClick'");
        viewActivityMyFamilyNumberDetailHealthFileLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dangAnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_family_number_detail_check_record_layout, "method 'jiuZhenJiLuClick'");
        viewActivityMyFamilyNumberDetailCheckRecordLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jiuZhenJiLuClick();
            }
        });
        // The display fields are bound after the click views; a missing or wrongly typed view
        // among them fails the constructor with that field's name in the message.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.activity_my_family_number_detail_head, "field 'mIvHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.activity_my_family_number_detail_name, "field 'mTvName'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.activity_my_family_number_detail_head_age, "field 'mTvAge'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.activity_my_family_number_detail_type, "field 'mTvType'", TextView.class);
        target.marea = Utils.findRequiredViewAsType(source, R.id.activity_my_family_number_detail_head_area, "field 'marea'", TextView.class);
        target.mTvSheQu = Utils.findRequiredViewAsType(source, R.id.activity_my_family_number_detail_shequ, "field 'mTvSheQu'", TextView.class);
        // mLayoutSheQu is bound as a LinearLayout, so the layout must declare that type or a
        // subclass for the cast to pass.
        target.mLayoutSheQu = Utils.findRequiredViewAsType(source, R.id.activity_my_family_number_detail_shequ_layout, "field 'mLayoutSheQu'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHead = null;
        target.mTvName = null;
        target.mTvAge = null;
        target.mTvType = null;
        target.marea = null;
        target.mTvSheQu = null;
        target.mLayoutSheQu = null;

        // The four listeners are removed in the order they were set. Each one captures the
        // constructor's target, so leaving any of them would let a click reach the activity after
        // unbinding.
        viewActivityMyFamilyNumberDetailUpdataBt.setOnClickListener(null);
        viewActivityMyFamilyNumberDetailUpdataBt = null;
        viewActivityMyFamilyNumberDetailTuwen.setOnClickListener(null);
        viewActivityMyFamilyNumberDetailTuwen = null;
        viewActivityMyFamilyNumberDetailHealthFileLayout.setOnClickListener(null);
        viewActivityMyFamilyNumberDetailHealthFileLayout = null;
        viewActivityMyFamilyNumberDetailCheckRecordLayout.setOnClickListener(null);
        viewActivityMyFamilyNumberDetailCheckRecordLayout = null;

        this.target = null;
    }
}
