/*
 * ListView adapter that renders each report line as three text columns: item name, reference value
 * and result. It reads straight from the list given to the constructor or setList. Each row view
 * carries a ViewHolder in its tag, so findViewById runs only when a row is first inflated.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.hospitalservice.InspectionReportItem;

import java.util.List;

public class InspectionReportItemAdapter extends BaseAdapter{

    private Context context;
    /**
     * Held by reference, not copied; getCount and getView read it on every call, so the list must
     * not be null.
     */
    private List<InspectionReportItem.DataEntity.DataEntityBean> list;


    public InspectionReportItemAdapter(List<InspectionReportItem.DataEntity.DataEntityBean> list, Context context){
        this.list=list;
        this.context =context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so ids change whenever rows are inserted or removed.
        return position;
    }

    public void setList(List<InspectionReportItem.DataEntity.DataEntityBean> list) {
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            // The row is inflated with a null parent, so it is not attached here and its root
            // layout parameters are not resolved against the list.
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_inspectionreportitem,null);
            holder.nameView= (TextView) convertView.findViewById(R.id.name);
            holder.valueView=(TextView) convertView.findViewById(R.id.value);
            holder.resultView=(TextView) convertView.findViewById(R.id.result);
            convertView.setTag(holder);
        }else{
            // A recycled row already holds the ViewHolder that was stored in its tag when it was
            // created.
            holder= (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, so a recycled row never shows values left over
        // from the row it showed before.
        holder.nameView.setText(list.get(position).getItem());
        holder.valueView.setText(list.get(position).getReferencevalue());
        holder.resultView.setText(list.get(position).getResult());
        return convertView;
    }

    class ViewHolder{
        TextView valueView;
        TextView resultView;
        TextView nameView;
    }
}
