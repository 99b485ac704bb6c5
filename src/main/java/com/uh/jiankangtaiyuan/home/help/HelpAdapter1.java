/*
 * Shows one row per help entry, each with the entry's title. Rows are inflated once and then
 * reused through a holder kept in the view's tag. setList swaps the backing list and redraws.
 */
package com.uh.jiankangtaiyuan.home.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.HelpResult;

import java.util.List;

public class HelpAdapter1 extends BaseAdapter {
    private final Context context;
    private List<HelpResult.HelpListBean> helpList;

    public HelpAdapter1(Context context, List<HelpResult.HelpListBean> helpList) {
        this.helpList = helpList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view has no rows until setList gives it a list.
        return helpList == null ? 0 : helpList.size();
    }

    @Override
    public Object getItem(int i) {
        // A null list or an index past the end returns null instead of throwing.
        return (helpList == null || i >= helpList.size()) ? null : helpList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (null == view) {
            viewHolder = new ViewHolder();
            // Passing the parent with attachToRoot false keeps the row layout's parameters without
            // adding the row to the parent here.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_help1, viewGroup, false);
            viewHolder.titleView = (TextView) view.findViewById(R.id.title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.titleView.setText(helpList.get(i).getTitle());
        return view;
    }

    public void setList(List<HelpResult.HelpListBean> helpList) {
        // Notifying after the swap makes the view ask getCount and getView again.
        this.helpList = helpList;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView titleView;
    }
}
