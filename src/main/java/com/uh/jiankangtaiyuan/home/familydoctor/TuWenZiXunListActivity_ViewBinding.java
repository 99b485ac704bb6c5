/*
 * Binds a ListView and the shared empty-state TextView of a TuWenZiXunListActivity layout into the
 * activity's fields and nulls them on unbind. It attaches no listeners.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class TuWenZiXunListActivity_ViewBinding<T extends TuWenZiXunListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TuWenZiXunListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_tu_wen_zi_xun_list_listview, "field 'mListView'", ListView.class);
        // DianHuaZiXunListActivity_ViewBinding uses the same base_empty_view_id, so each of those
        // layouts must hold a TextView with this id.
        target.mTvWaterMark = Utils.findRequiredViewAsType(source, R.id.base_empty_view_id, "field 'mTvWaterMark'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.mTvWaterMark = null;

        this.target = null;
    }
}
