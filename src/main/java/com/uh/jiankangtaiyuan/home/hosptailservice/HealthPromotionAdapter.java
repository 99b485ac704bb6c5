/*
 * Turns a list of health promotion items into rows that show a title and a relative time since
 * each item's creation date, with an extra icon to the right of the title for type 4 items. Rows
 * are recycled through a ViewHolder kept in the view's tag, so each inflated layout is searched
 * for its child views only once.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.HealthPromotion;
import com.uh.rdsp.util.DateUtil;

import java.util.List;

public class HealthPromotionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list itself, so changes made to that list show up after
     * notifyDataSetChanged.
     */
    private List<HealthPromotion> items;

    public HealthPromotionAdapter(List<HealthPromotion> items, Context context) {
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
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }


    public void setList(List<HealthPromotion> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_healthpromotion, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HealthPromotion resultEntityBean = items.get(position);
        viewHolder.titleView.setText(resultEntityBean.getTitle());
        viewHolder.timeView.setText(DateUtil.getDateDistanceWithNow(resultEntityBean.getCdate()));
        if (resultEntityBean.getType() == 4) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.move);
            // The bounds are set to the drawable's minimum size because setCompoundDrawables draws
            // with whatever bounds the drawable already has.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.titleView.setCompoundDrawablePadding(10);
            viewHolder.titleView.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Clearing is needed because a recycled row may still carry the icon from an earlier
            // type 4 item.
            viewHolder.titleView.setCompoundDrawables(null, null, null, null);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView titleView, timeView;
        public ImageView imageView;


    }

}
