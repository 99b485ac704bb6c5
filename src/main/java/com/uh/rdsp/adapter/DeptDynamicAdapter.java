/*
 * Binds department news items to BaseQuickAdapter rows, each showing the title, doctor avatar,
 * name, date and content. The ctype field picks the row's form: 0 shows the text content and hides
 * the video block, 1 does the reverse.
 */
package com.uh.rdsp.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.DoctorDynamicBean;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.RoundedImageView;

/**
 * Title : 科室消息适配器
 */

public class DeptDynamicAdapter extends BaseQuickAdapter<DoctorDynamicBean.ResultEntity.ResultEntityBean, BaseViewHolder> {
    /**
     * Shared by every row: doctor_logo stands in while loading, for an empty URL and on failure,
     * images are cached in memory and on disk, and RGB_565 decodes at two bytes per pixel instead
     * of four.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.doctor_logo).showImageForEmptyUri(R.drawable.doctor_logo)
            .showImageOnFail(R.drawable.doctor_logo).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public DeptDynamicAdapter() {
        super(R.layout.adapter_tsks_dept_dynamic_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorDynamicBean.ResultEntity.ResultEntityBean bean) {

        holder.setText(R.id.adapter_tsks_dept_dynamic_item_title, bean.getTitle());

        RoundedImageView avatarView = holder.getView(R.id.adapter_tsks_dept_dynamic_item_head);

        // An empty URL sets the placeholder directly, so a reused avatar view does not keep an
        // earlier doctor's picture.
        if (!TextUtils.isEmpty(bean.getDocpictureurl())) {
            ImageLoader.getInstance().displayImage(bean.getDocpictureurl(), avatarView, displayOptions);
        } else {
            avatarView.setImageResource(R.drawable.doctor_logo);
        }

        holder.setText(R.id.adapter_tsks_dept_dynamic_item_name, bean.getDoctorname());
        holder.setText(R.id.adapter_tsks_dept_dynamic_item_date, bean.getCreatedate());
        holder.setText(R.id.adapter_tsks_dept_dynamic_item_content, bean.getContent());

        TextView contentView = holder.getView(R.id.adapter_tsks_dept_dynamic_item_content);
        RelativeLayout videoLayout = holder.getView(R.id.adapter_tsks_dept_dynamic_item_video_layout);
        ImageView videoIcon = holder.getView(R.id.adapter_tsks_dept_dynamic_item_video_icon);

        // Any ctype other than 0 or 1 leaves both views as they were last set on this reused row.
        if (bean.getCtype() == 0) {
            ViewUtil.showView(contentView);
            ViewUtil.hideView(videoLayout, true);
        } else if (bean.getCtype() == 1) {
            ViewUtil.hideView(contentView, true);
            ViewUtil.showView(videoLayout);
        }

        // The video icon loads from the same doctor picture URL without the shared options, and
        // the video caption repeats the content text.
        ImageLoader.getInstance().displayImage(bean.getDocpictureurl(), videoIcon);
        holder.setText(R.id.adapter_tsks_dept_dynamic_item_video_content, bean.getContent());
    }
}
