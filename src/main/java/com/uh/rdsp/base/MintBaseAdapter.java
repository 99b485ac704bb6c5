/*
 * Base for list adapters that keeps one backing list and answers count, item and id lookups from
 * it, while subclasses supply getView. The list passed in is kept as is, not copied, so the caller
 * and the adapter share it, and the clear and add methods change it in place.
 */
package com.uh.rdsp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类实现 getView
 */
public abstract class MintBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater layoutInflater;
    protected List<T> dataList;

    /**
     * list 为 null 时从空列表开始
     */
    public MintBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        // A null list becomes a new empty list, so the other methods never have to check dataList
        // for null.
        this.dataList = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    /**
     * Clears the list without notifying, so the caller must call notifyDataSetChanged before the
     * list view next reads rows, or it may ask for positions that no longer exist.
     */
    public void clearDataList() {
        dataList.clear();
    }

    public void clearDataListAndNotify() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing, but the adapter still notifies, so the current rows are redrawn.
     */
    public void addDataListAndNotify(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
