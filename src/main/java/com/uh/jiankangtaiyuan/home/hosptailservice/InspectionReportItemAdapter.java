/*
 * Fills adapter_inspectionreportitem rows with a report line's item name, reference value and
 * result for a list view. The ViewHolder kept in each row's tag saves repeated findViewById calls
 * on recycled rows, positions double as ids, and setList swaps the backing list, which takes
 * effect on the next notifyDataSetChanged.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.InspectionReportItem;

import java.util.List;

public class InspectionReportItemAdapter extends BaseAdapter {
    private Context context;
    private List<InspectionReportItem.DataEntity.DataEntityBean> items;

    /**
     * The list is stored by reference rather than copied, so the caller's changes to it show once
     * the adapter is notified.
     */
    public InspectionReportItemAdapter(List<InspectionReportItem.DataEntity.DataEntityBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids are not stable when items move.
        return position;
    }

    public void setList(List<InspectionReportItem.DataEntity.DataEntityBean> items) {
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The three TextViews are looked up only when a row is first inflated; a recycled row
        // returns them from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_inspectionreportitem, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.valueView = (TextView) convertView.findViewById(R.id.value);
            holder.resultView = (TextView) convertView.findViewById(R.id.result);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, because a recycled row still shows the values of
        // its previous position.
        holder.nameView.setText(items.get(position).getItem());
        holder.valueView.setText(items.get(position).getReferencevalue());
        holder.resultView.setText(items.get(position).getResult());
        return convertView;
    }

    class ViewHolder {
        TextView nameView, valueView, resultView;
    }

}
