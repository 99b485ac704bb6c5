/*
 * Shows every item of a ListAdapter as a direct child of a LinearLayout, so it has no scrolling or
 * view recycling of its own and can sit inside a ScrollView. Setting the adapter, setting the
 * click listener and any change the adapter reports all end in populate. populate throws away
 * every child and builds them again in adapter order.
 */
package com.uh.rdsp.view.linearlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 以 LinearLayout 逐项展示 ListAdapter 的列表（可放在 ScrollView 中），支持条目点击
 */
public class LinearListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }

    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * Registered only on the current adapter; both a change and an invalidation simply rebuild
     * everything.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public LinearListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only android:orientation, which is index 0 in the TypedArray. LinearLayout would
        // otherwise default to horizontal, so vertical is set only when the layout gives no
        // orientation.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
        if (!a.hasValue(0)) {
            setOrientation(VERTICAL);
        }
        a.recycle();
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregister from the previous adapter first, or its changes would keep rebuilding this
        // view; a null adapter leaves the view empty.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        populate();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        // Rebuilds so that children already shown get the click handler, or lose it when the
        // listener is null.
        populate();
    }

    private void populate() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView means a fresh view for each item on every rebuild; 50 items cost
            // 50 getView calls each time.
            final View child = adapter.getView(i, null, this);
            final int position = i;
            if (onItemClickListener != null) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is looked up from the adapter at click time, using the position
                        // captured when this child was built.
                        onItemClickListener.onItemClick(LinearListView.this, child, position, adapter.getItemId(position));
                    }
                });
            }
            addView(child);
        }
    }
}
