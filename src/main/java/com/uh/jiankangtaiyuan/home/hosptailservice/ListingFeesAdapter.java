package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.ListingFeesInfoBean;

import java.util.List;

/**
 * Feeds a ListView with one row per itemised charge, showing name, spec, quantity and money in
 * four columns sized from a width given at construction. The list can be swapped with setList,
 * which does not refresh by itself, so the caller must call notifyDataSetChanged afterwards, as
 * ListingFeesActivity does.
 */
public class ListingFeesAdapter extends BaseAdapter {
    private Context context;
    /**
     * Total width in pixels that getView splits among the four columns; the activity passes the
     * screen width.
     */
    int viewWidth;
    private List<ListingFeesInfoBean.DataEntity> items;
    public ListingFeesAdapter(Context context, List<ListingFeesInfoBean.DataEntity> items, int viewWidth) {
        this.context = context;
        this.items = items;
        this.viewWidth = viewWidth;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than failing.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null or empty list; otherwise the index must be within range.
        if (items != null && items.size() > 0) {
            return items.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setList(List<ListingFeesInfoBean.DataEntity> list) {
        this.items = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates a row only when the ListView has none to recycle, caching its four TextViews in
        // the tag so reused rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listingfees, null);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.formView = (TextView) convertView.findViewById(R.id.tv_form);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Splits viewWidth 30, 30, 15 and 25 percent, totalling 100 and matching the activity's
        // header; for 720 pixels that gives 216, 216, 108 and 180.
        viewHolder.nameView.setWidth((int) (viewWidth*0.30));
        viewHolder.formView.setWidth((int) (viewWidth*0.30));
        viewHolder.numView.setWidth((int) (viewWidth*0.15));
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
