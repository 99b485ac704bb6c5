/*
 * Binds five views of this screen, namely a search field, area and count texts, a KJListView and a
 * watermark layout, to activity fields, and clears them in unbind.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import com.uh.rdsp.view.KJListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class ZhaoSheQuActivity_ViewBinding<T extends ZhaoSheQuActivity> implements Unbinder {
    /**
     * Held until unbind, and null afterwards, so a repeat unbind throws.
     */
    protected T target;

    @UiThread
    public ZhaoSheQuActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEdit'", EditText.class);
        target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.activity_zhao_she_qu_area_tv, "field 'mAreaTv'", TextView.class);
        target.mSheQuNum = Utils.findRequiredViewAsType(source, R.id.activity_zhao_she_qu_num, "field 'mSheQuNum'", TextView.class);
        // mLst must be a KJListView in the layout, or the cast fails during construction.
        target.mLst = Utils.findRequiredViewAsType(source, R.id.activity_zhao_she_qu_listview, "field 'mLst'", KJListView.class);
        // Here the watermark is a LinearLayout, unlike the TextView watermark in the disease area
        // fragment bindings.
        target.mWatermark = Utils.findRequiredViewAsType(source, R.id.activity_zhao_she_qu_watermark, "field 'mWatermark'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field is nulled so the activity stops referencing its views.
        target.mSearchEdit = null;
        target.mAreaTv = null;
        target.mSheQuNum = null;
        target.mLst = null;
        target.mWatermark = null;

        this.target = null;
    }
}
