/*
 * Adapts a day's fee items to a ListView, one row per item showing name, spec, quantity and price.
 * The list is shared with the caller and swapped only through setList, which does not refresh the
 * view, so callers follow it with notifyDataSetChanged. Rows are recycled: a new row caches its
 * four TextViews in a ListingFeesViewHolder stored as its tag, and reused rows read them back
 * instead of searching again.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.hospitalservice.ListingFeesInfoBean;

import java.util.List;

public class ListingFeesAdapter extends BaseAdapter {
    private Context context; // 运行上下文
    private List<ListingFeesInfoBean.DataEntity> list;
    int width;

    public ListingFeesAdapter(Context context, List<ListingFeesInfoBean.DataEntity> list, int width) {
        this.context = context;
        this.list = list;
        this.width = width;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; any other position must lie within the list's
        // range.
        return (list != null && list.size() > 0) ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setList(List<ListingFeesInfoBean.DataEntity> list) {
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListingFeesViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ListingFeesViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listingfees, null);

            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.formText = (TextView) convertView.findViewById(R.id.tv_form);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ListingFeesViewHolder) convertView.getTag();
        }
        // Every row, new or recycled, is refilled from the item at its position, so recycled rows
        // never keep stale values.
        viewHolder.nameText.setText(list.get(position).getPname());
        viewHolder.formText.setText(list.get(position).getSpec());
        viewHolder.priceText.setText(list.get(position).getMoney());
        viewHolder.numText.setText(list.get(position).getNumber());

        return convertView;
    }

    class ListingFeesViewHolder {
        TextView priceText;
        TextView numText;
        TextView formText;
        TextView nameText;
    }
}
