// Stand-in for the app's fork of base-adapter-helper (not served by any registry here): only the members this app calls.
package com.joanzapata.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A QuickAdapter whose rows are MyBaseAdapterHelper instances and whose convert also receives the
 * row position.
 */
public abstract class MyQuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {

    public MyQuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public MyQuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected final void convert(BaseAdapterHelper helper, T item) {
        convert(helper, item, helper.getPosition());
    }

    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    @Override
    protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return new MyBaseAdapterHelper(context, parent, layoutResId, position);
        }
        // A recycled row keeps its helper; this updates the helper's position.
        return BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
    }
}
