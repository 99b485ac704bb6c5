// Stand-in for the app's fork of base-adapter-helper (not served by any registry here): only the members this app calls.
package com.joanzapata.android;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The row helper that MyQuickAdapter creates: a BaseAdapterHelper that also keeps its context.
 */
public class MyBaseAdapterHelper extends BaseAdapterHelper {

    private final Context context;

    protected MyBaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        super(context, parent, layoutId, position);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Sets a text that may carry styling spans. */
    public MyBaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = retrieveView(viewId);
        view.setText(value);
        return this;
    }

    /** Sets the drawables around a TextView's text by resource id (0 for none). */
    public MyBaseAdapterHelper setCompoundDrawablesWithIntrinsicBounds(int viewId, int left, int top, int right, int bottom) {
        TextView view = retrieveView(viewId);
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        return this;
    }
}
