/*
 * Turns HospitalDep result entries into adapter_introducedep rows that show the department title
 * and, through the shared ImageLoader instance, an image. Rows are recycled with a ViewHolder kept
 * in the view tag, positions serve as ids, and setList swaps the backing list for the next
 * notifyDataSetChanged.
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
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.HospitalDep;

import java.util.List;

public class IntroduceDepAdapter extends BaseAdapter {
    private Context context;
    private List<HospitalDep.PageEntity.ResultEntity> items;

    /**
     * The list is kept by reference, so the activity's in-place additions show once it notifies
     * the adapter.
     */
    public IntroduceDepAdapter(List<HospitalDep.PageEntity.ResultEntity> items, Context context) {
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
        // The position is the id, so an item's id shifts when earlier rows change.
        return position;
    }

    public void setList(List<HospitalDep.PageEntity.ResultEntity> items) {
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row supplies its cached
        // holder through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_introducedep, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getTitle());
        // An image is requested only when getPictureurl is non-empty, and the address passed to
        // the loader is getLogo; when the check fails, the recycled ImageView is left as it was.
        if (!TextUtils.isEmpty(items.get(position).getPictureurl())) {
            ImageLoader.getInstance().displayImage(items.get(position).getLogo(), holder.imageView);
        }
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        ImageView imageView;

    }

}
