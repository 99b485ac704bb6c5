/*
 * Shows a zone's campaigns as list rows of title, date and a fixed type label. getView inflates a
 * row only once and caches its three text views in a ViewHolder stored as the row's tag. Each
 * later use of that recycled row just rebinds those views for the new position.
 */
package com.uh.rdsp.diseasearea.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.MintBaseAdapter;
import com.uh.rdsp.bean.diseasearea.ZoneDetailBean;

import java.util.List;

/**
 * 专区主页的专区活动列表：活动标题与发布日期
 */
public class DiseaseZoneMainCampaignAdapter extends MintBaseAdapter<ZoneDetailBean.ResultBean.ZoneCampaignBean> {

    public DiseaseZoneMainCampaignAdapter(Context context, List<ZoneDetailBean.ResultBean.ZoneCampaignBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only for a brand-new row; a recycled row already carries its holder
        // in the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_tsks_jbzq_activity_list_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.adapter_tsks_jbzq_activity_list_item_title);
            holder.time = (TextView) convertView.findViewById(R.id.adapter_tsks_jbzq_activity_list_item_time);
            holder.type = (TextView) convertView.findViewById(R.id.adapter_tsks_jbzq_activity_list_item_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZoneDetailBean.ResultBean.ZoneCampaignBean item = getItem(position);
        holder.title.setText(item.getTitle());
        // 只显示日期部分（第一个空格之前）
        String date = item.getCreatedate();
        // For example "YYYY-MM-DD hh:mm:ss" shows as "YYYY-MM-DD". A null or empty date, or one
        // without a space, shows as empty text rather than throwing.
        holder.time.setText(TextUtils.isEmpty(date) || !date.contains(" ") ? "" : date.substring(0, date.indexOf(" ")));
        holder.type.setText(R.string.service_tsks_jbzq_activity);
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView type;
    }
}
