/*
 * Binds a list of health news items to rows of the adapter_healthnews layout. Each row shows the
 * title, a date prefix, the creator name and a remotely loaded image. Rows are recycled through a
 * ViewHolder stored as the view's tag. Images are loaded through the ImageLoader singleton with
 * one shared set of display options.
 */
package com.uh.rdsp.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.HealNewsBean;

import java.util.List;

public class HealthNewsAdapter extends BaseAdapter {

    private final Context context;
    private final List<HealNewsBean> beans;
    /**
     * Shared by all rows: watermark_bg while loading, for an empty URI and on failure, with
     * results cached in memory and on disk and decoded as RGB_565.
     */
    private final DisplayImageOptions displayOptions;

    public HealthNewsAdapter(Context context, List<HealNewsBean> beans) {
        this.context = context;
        this.beans = beans;

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.watermark_bg) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.watermark_bg) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.watermark_bg) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .build(); // 创建配置过得DisplayImageOption对象
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list.
        return (beans != null && beans.size() > 0) ? beans.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_healthnews, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.sourceView = (TextView) convertView.findViewById(R.id.createsources);
            holder.timeView = (TextView) convertView.findViewById(R.id.createtime);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HealNewsBean bean = beans.get(position);

        if (bean != null) {
            holder.titleView.setText(bean.getTitle());
            // Shows only the first ten characters of the creation time string.
            holder.timeView.setText(bean.getCreatetime().substring(0, 10));
            holder.sourceView.setText(bean.getCreatorname());
            ImageLoader.getInstance().displayImage(bean.getImagesurl(), holder.imageView, displayOptions);
        }

        return convertView;
    }

    /**
     * Keeps a row's child views so that reused rows skip findViewById.
     */
    static class ViewHolder {
        TextView titleView;
        TextView sourceView;
        TextView timeView;
        ImageView imageView;
    }
}
