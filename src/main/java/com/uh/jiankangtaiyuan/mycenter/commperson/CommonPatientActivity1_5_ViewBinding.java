/*
 * Connects a CommonPatientActivity1_5 to three views by id: an ImageView under base_right_arrow_iv
 * as mIvAdd, the project's MyListView as listView, and a TextView as mWaterMark. unbind clears
 * these three fields and the stored target, so calling it again throws.
 */
package com.uh.jiankangtaiyuan.mycenter.commperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import com.uh.rdsp.view.MyListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class CommonPatientActivity1_5_ViewBinding<T extends CommonPatientActivity1_5> implements Unbinder {
    protected T target;

    @UiThread
    public CommonPatientActivity1_5_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.base_right_arrow_iv, "field 'mIvAdd'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.commdoctor_listview, "field 'listView'", MyListView.class);
        target.mWaterMark = Utils.findRequiredViewAsType(source, R.id.activity_commdoctor1_5_watermark, "field 'mWaterMark'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvAdd = null;
        target.listView = null;
        target.mWaterMark = null;

        this.target = null;
    }
}
