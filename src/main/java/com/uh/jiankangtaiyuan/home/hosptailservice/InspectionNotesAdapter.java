/*
 * Adapter that renders each inspection note as a row inflated from adapter_checknotice, showing
 * only its title. It keeps the list reference it is given rather than a copy, so getCount and
 * getView read the caller's current contents whenever the list is redrawn after
 * notifyDataSetChanged. Rows are recycled through a ViewHolder stored in the view's tag.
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
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.InspectionNotesBean;

import java.util.List;

public class InspectionNotesAdapter extends BaseAdapter{

    /**
     * Holds the caller's list object itself; setList only swaps which list is referenced.
     */
    private List<InspectionNotesBean.ResultEntity.ResultEntityBean> items;
    private Context context;

    public InspectionNotesAdapter(List<InspectionNotesBean.ResultEntity.ResultEntityBean> items, Context context) {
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
        // The row id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    public void setList(List<InspectionNotesBean.ResultEntity.ResultEntityBean> resultItems) {
        this.items = resultItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder cached in the tag only when there is no view to
        // recycle; recycled rows reuse the stored holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_checknotice, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the title is set. The image view is looked up but keeps whatever the layout gives
        // it.
        holder.title.setText(items.get(position).getTitle());
        return convertView;
    }

    class ViewHolder{
        TextView title;
        ImageView image;
    }
}
