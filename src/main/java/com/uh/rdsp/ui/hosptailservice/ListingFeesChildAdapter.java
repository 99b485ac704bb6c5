package com.uh.rdsp.ui.hosptailservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.hospitalservice.ListingFeesChildBean;

import java.util.List;

/**
 * Lists ListingFeesChildBean entries in two columns, the name on the left and the money on the
 * right, splitting a width supplied at construction 70 to 30. Rows are recycled through a tagged
 * ViewHolder, and replacing the list through setList refreshes the view at once.
 */
public class ListingFeesChildAdapter extends BaseAdapter {
    private Context context;
    int viewWidth;
    private List<ListingFeesChildBean.DataEntity.ListEntity> items;
    /**
     * items must stay non-null while the adapter is attached, since getCount and getItem read it
     * without a check.
     */
    public ListingFeesChildAdapter(Context context, List<ListingFeesChildBean.DataEntity.ListEntity> items,int viewWidth) {
        this.context = context;
        this.items = items;
        this.viewWidth=viewWidth;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setList(List<ListingFeesChildBean.DataEntity.ListEntity> list) {
        this.items = list;
        // Refreshing here means callers need no separate notifyDataSetChanged, unlike with
        // ListingFeesAdapter.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listingfeeschild, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.formView = (TextView) convertView.findViewById(R.id.tv_form);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // On a 1000-pixel width the name column gets 700 and the money column 300.
        viewHolder.nameView.setWidth((int) (viewWidth*0.7));
        viewHolder.formView.setWidth((int) (viewWidth*0.3));
        viewHolder.nameView.setText(items.get(position).getPname());
        // The view named formView shows the money value, not a spec.
        viewHolder.formView.setText(items.get(position).getMoney());
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView formView;
    }
}
