package com.uh.rdsp.ui.hosptailservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.hospitalservice.ListingFeesDetailBean;

import java.util.List;

/**
 * Shows ListingFeesDetailBean entries with the same four-column row layout as ListingFeesAdapter
 * (name, spec, money and quantity), but splits a width set at construction 40, 25, 10 and 25
 * percent. The list is fixed at construction because there is no setter, so a new list needs a new
 * adapter. Rows are recycled through a tagged ViewHolder.
 */
public class ListingFeesDetailAdapter extends BaseAdapter {
    private Context context;
    int viewWidth;
    private List<ListingFeesDetailBean.DataEntity.ListEntity> items;
    /**
     * items must not be null, as getCount and getItem use it directly.
     */
    public ListingFeesDetailAdapter(Context context, List<ListingFeesDetailBean.DataEntity.ListEntity> items,int viewWidth) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates adapter_listingfees, the row layout ListingFeesAdapter uses, so both
            // adapters depend on the same four view ids.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listingfees, null);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.formView = (TextView) convertView.findViewById(R.id.tv_form);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The four shares sum to 100 percent; for 1080 pixels that is 432, 270, 108 and 270.
        viewHolder.nameView.setWidth((int) (viewWidth*0.40));
        viewHolder.formView.setWidth((int) (viewWidth*0.25));
        viewHolder.numView.setWidth((int) (viewWidth*0.10));
        viewHolder.priceView.setWidth((int) (viewWidth*0.25));
        viewHolder.nameView.setText(items.get(position).getPname());
        viewHolder.formView.setText(items.get(position).getSpec());
        viewHolder.priceView.setText(items.get(position).getMoney());
        viewHolder.numView.setText(items.get(position).getNumber());
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView formView;
        TextView numView;
        TextView priceView;
    }
}
