/*
 * Fills adapter_inspectionreport rows with each InspectionReport's item text and the first ten
 * characters of its date. Row views are recycled through a ViewHolder kept in each view's tag.
 * setList re-points the adapter at a list, which shows after the next notifyDataSetChanged.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.InspectionReport;

import java.util.List;

public class InspectionReportAdapter extends BaseAdapter {
    private Context context;
    private List<InspectionReport> items;

    /**
     * The list is held by reference, so the owner's later additions appear once it calls
     * notifyDataSetChanged.
     */
    public InspectionReportAdapter(List<InspectionReport> items, Context context) {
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
        // Row ids are just positions, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    public void setList(List<InspectionReport> items) {
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views cached only when there is no recycled view;
        // otherwise the holder from the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_inspectionreport, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getItem());
        // substring(0,10) keeps characters 0 through 9 of getCdate, which must be at least ten
        // characters long or a StringIndexOutOfBoundsException is thrown.
        holder.timeView.setText(items.get(position).getCdate().substring(0,10));
        return convertView;
    }

    class ViewHolder {
        TextView titleView, timeView;
        ImageView imageView;

    }

}
