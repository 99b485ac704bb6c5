/*
 * Binds the health topic entries to list rows. getView reuses recycled rows through a ViewHolder
 * stored in the view tag, fills in title, serial and subtitle, and loads the picture with
 * Universal Image Loader using one set of display options that falls back to a placeholder.
 * Clicking a row's bottom area opens the detail screen for that entry.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.servicebean.JkztBean;

import java.util.ArrayList;
import java.util.List;

public class JkztAdapter extends BaseAdapter {

    private Context context;
    /**
     * Keeps the caller's list itself rather than a copy, so the owner's changes plus
     * notifyDataSetChanged update the rows. A null list becomes an empty one.
     */
    private final List<JkztBean.ResultEntityBean> items;
    /**
     * Built once and shared by every row: it uses the placeholder while loading, for an empty URL
     * and on failure, caches in memory and on disk, and decodes as RGB_565, which uses two bytes
     * per pixel.
     */
    private DisplayImageOptions displayOptions;

    public JkztAdapter(Context context, List<JkztBean.ResultEntityBean> items)
    {
        this.context = context;
        this.items = (items == null ? new ArrayList<JkztBean.ResultEntityBean>() : items);
        //异步加载图片需要的信息
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.watermark_bg)
                .showImageForEmptyUri(R.drawable.watermark_bg)
                .showImageOnFail(R.drawable.watermark_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    @Override
    public int getCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int position) {
        return (items == null ? null : items.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever entries shift within the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when no recycled view is supplied; otherwise the holder saved
        // in its tag avoids repeated view lookups.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_jkzx, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        JkztBean.ResultEntityBean item = items.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDate.setText(item.getSerial());
        holder.tvContent.setText(item.getSecondtitle());
        // Setting the placeholder explicitly also overwrites any image left on a recycled row.
        if (!TextUtils.isEmpty(item.getApppic()))
        {
            ImageLoader.getInstance().displayImage(item.getApppic(), holder.ivBg, displayOptions);
        }
        else
        {
            holder.ivBg.setImageResource(R.drawable.watermark_bg);
        }

        // A new listener is set on every bind and captures this row's final position, so a
        // recycled row opens the entry it currently shows.
        holder.layout_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(JkztDetailActivity.getIntent(context
                        , items.get(position).getId()
                        , items.get(position).getAppurl()
                        , items.get(position).getApppic()
                        , items.get(position).getTitle()
                        , items.get(position).getSecondtitle()
                        , items.get(position).getAppurl()));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.layout_bottom)
        RelativeLayout layout_bottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
