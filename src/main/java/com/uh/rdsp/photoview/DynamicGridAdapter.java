/*
 * Fills a grid with images from an array of URLs, loading each through Universal Image Loader.
 * Loading, empty-URI and failed images all share one placeholder, and images are cached in memory
 * and on disk. getView reuses item views through ViewHolder tags and sizes every image as a square
 * from the screen width less spacingDp. A single image takes two thirds of that width, and any
 * other count takes one third per cell.
 */
package com.uh.rdsp.photoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.util.DisplayUtil;

/**
 * 适配器
 */
public class DynamicGridAdapter extends BaseAdapter {

    private Context               context;
    private String[]              imgs;
    /**
     * 动态控制包含在GridView中的ImageView间的空隙单位dp
     */
    private int                   spacingDp;

    private final DisplayImageOptions options;

    public DynamicGridAdapter(String[] imgs, Context context, int dp_juli) {
        this.context = context;
        this.imgs = imgs;// 数据
        this.spacingDp = dp_juli;

        // resetViewBeforeLoading clears the old bitmap from a reused view, so a recycled cell
        // shows the placeholder rather than a previous image during the 500 ms delay.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.watermark_dynamic_img)
                .showImageForEmptyUri(R.drawable.watermark_dynamic_img)
                .showImageOnFail(R.drawable.watermark_dynamic_img)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(500).cacheInMemory(true).cacheOnDisk(true)
                .build();
    }

    @Override
    public int getCount() {
        return this.imgs == null ? 0 : this.imgs.length;
    }

    @Override
    public String getItem(int i) {
        // No null or range guard here, unlike getCount; a null array or bad index throws.
        return this.imgs[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewholder = null;
        if (view == null) {
            viewholder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.gridview_item,
                    viewgroup, false);
            viewholder.imageView = (ImageView) view.findViewById(R.id.album_image);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }

        // The screen width is read again on every getView call rather than once in the
        // constructor.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Dividing before multiplying truncates, for example: width 1080px with spacing converting
        // to 30px gives (1080-30)/3 = 350, so the single image is 700px square and each cell in a
        // multi-image grid is 350px.
        int bei2_width = (width - DisplayUtil.dp2Px_Int(spacingDp, context)) / 3 * 2;
        int bei1_width = (width - DisplayUtil.dp2Px_Int(spacingDp, context)) / 3;
        // The size depends on the total count, not the position, so every cell in the grid gets
        // the same size.
        if (getCount() == 1) {
            viewholder.imageView
                    .setLayoutParams(new AbsListView.LayoutParams(
                            bei2_width,
                            bei2_width));
        } else {
            viewholder.imageView
                    .setLayoutParams(new AbsListView.LayoutParams(
                            bei1_width,
                            bei1_width));
        }

        ImageLoader.getInstance().displayImage(this.getItem(i), viewholder.imageView, options);

        return view;
    }

    static class ViewHolder {

        ImageView imageView;

        private ViewHolder() {
        }
    }
}
