/*
 * Feeds hospital introduction entries into a list view, one row per entry showing its title and,
 * when a picture url is set, an image fetched through ImageLoader. Rows are inflated once and then
 * reused through a ViewHolder kept in the view tag, so each later call only rebinds the text and
 * image.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.HospitalService_Hos;

import java.util.List;

public class IntroduceHosAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes the owner makes to this list show up after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    private List<HospitalService_Hos.ResultEntity.ResultEntityBean> items;
    private Context context;

    public IntroduceHosAdapter(List<HospitalService_Hos.ResultEntity.ResultEntityBean> items, Context context) {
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
        return position;
    }

    /**
     * Only swaps the backing list and does not notify the view, so a call to notifyDataSetChanged
     * has to follow.
     */
    public void setList(List<HospitalService_Hos.ResultEntity.ResultEntityBean> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_introducedep, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position).getTitle());
        // Only a non-empty picture url triggers a load, and ImageLoader is then given the entry's
        // logo address for the row image.
        if (!TextUtils.isEmpty(items.get(position).getPictureurl())){
            ImageLoader.getInstance().displayImage(items.get(position).getLogo(),holder.image);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView title;
    }
}
