/*
 * Binds a list of doctor post entries to list rows, each showing author details, date, text, tag
 * labels, an image grid, a read count and a like count. getView inflates or reuses a row, caches
 * its views in a ViewHolder stored as the row's tag, and fills them from the entry at that
 * position. Clicks on the like count go to the registered OnGreatChangedListener with the position
 * and entry. After the like state changes, updataItem redraws one visible row in place and writes
 * the new counts back into the shared list, so later getView calls show the same values.
 */
package com.uh.rdsp.ui.ysdt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.DoctorDynamicBean;
import com.uh.rdsp.photoview.DynamicGridAdapter;
import com.uh.rdsp.photoview.ImagePagerActivity;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.FlowGroupView;
import com.uh.rdsp.view.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

public class DoctorMainDoctorDynamicAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in, so changes the caller makes to this list, and the counts
     * written by updataItem, are what getView reads.
     */
    private final List<DoctorDynamicBean.ResultEntity.ResultEntityBean> dynamicList;
    private Context context;
    private DisplayImageOptions displayOptions;
    private OnGreatChangedListener onGreatChangedListener;
    private DecimalFormat decimalFormat;

    public void setOnGreatChangedListener(OnGreatChangedListener listener) {
        this.onGreatChangedListener = listener;
    }

    public DoctorMainDoctorDynamicAdapter(List<DoctorDynamicBean.ResultEntity.ResultEntityBean> dynamicList, Context context) {
        this.dynamicList = dynamicList;
        // Only the application context is kept, so the adapter does not hold on to the Activity
        // that created it.
        this.context = context.getApplicationContext();
        // Used only to shorten like counts above ten thousand to at most two decimal places.
        decimalFormat = new DecimalFormat(".##");
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return dynamicList.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // ViewHolder is stored as its tag; reused rows fetch that holder back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_dynamic_list_new, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DoctorDynamicBean.ResultEntity.ResultEntityBean entity = dynamicList.get(position);
        viewHolder.title.setText(entity.getTitle());
        // Shows only the first ten characters of the creation date, so the date string must be at
        // least that long.
        viewHolder.time.setText(entity.getCreatedate().substring(0, 10));
        viewHolder.content.setText(entity.getContent().trim());
        viewHolder.name.setText(entity.getDoctorname());
        viewHolder.hospital.setText(entity.getHospitalname());
        viewHolder.dep.setText(entity.getDeptname());

        if (!TextUtils.isEmpty(entity.getDocpictureurl()))
            ImageLoader.getInstance().displayImage(entity.getDocpictureurl(), viewHolder.head, displayOptions);
        else viewHolder.head.setImageResource(R.drawable.doctor_logo);

        viewHolder.mTvReadCount.setText("阅读 " + entity.getSelectnum());
        updateGreatView(viewHolder, entity.getIsup(), entity.getUpnum());
        // The listener is set again on every bind, because a reused row would otherwise report the
        // position and entry it showed before.
        viewHolder.mTvGreatcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGreatChangedListener!=null)
                    onGreatChangedListener.onClick(position, entity);
            }
        });

        // Reused rows still hold the label views of their previous entry, so they are cleared
        // before this entry's labels are added.
        viewHolder.flowGroupView.removeAllViews();
        for (int i = 0; i < entity.getLabel().size(); i++) {
            DoctorDynamicBean.ResultEntity.ResultEntityBean.LabelEntity labelEntity = entity.getLabel().get(i);
            addLabelView(labelEntity, viewHolder.flowGroupView);
        }
        //九宫格
        List<DoctorDynamicBean.ResultEntity.ResultEntityBean.ImgurlEntity> entityList = entity.getImgurl();
        int size = entityList.size();
        // The grid is shown and given a new adapter only when the entry has images. Otherwise it
        // is hidden, so a reused row does not show another post's pictures.
        if (size > 0) {
            ViewUtil.showView(viewHolder.gridView);
            final String[] iconUrls = new String[size];
            final String[] imageUrls = new String[size];
            for (int i = 0; i < size; i++) {
                iconUrls[i] = entityList.get(i).getIconurl();
                imageUrls[i] = entityList.get(i).getImgurl();
            }
            viewHolder.gridView.setAdapter(new DynamicGridAdapter(imageUrls, context, 75));
            viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the tapped image's index in the grid, not the row's
                    // position, so the pager opens on that image within this entry's image URLs.
                    context.startActivity(ImagePagerActivity.getIntent(context, position, imageUrls));
                }
            });
            viewHolder.gridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });
        } else {
            ViewUtil.hideView(viewHolder.gridView, true);
        }
        return convertView;
    }

    /**
     * 加入标签view
     */
    private void addLabelView(DoctorDynamicBean.ResultEntity.ResultEntityBean.LabelEntity labelEntity, FlowGroupView flowGroupView) {
        // Builds one small yellow label with 5-pixel margins. The label's code is kept as the view
        // tag, and its name is the visible text.
        TextView tag = new TextView(context);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(5, 5, 5, 5);
        tag.setTextSize(11);
        tag.setLayoutParams(lp);
        tag.setBackgroundResource(R.drawable.shape_textback3);
        tag.setText(labelEntity.getName());
        tag.setTag(labelEntity.getCode());
        tag.setTextColor(context.getResources().getColor(R.color.yellow));
        flowGroupView.addView(tag);
        // Asks the flow layout to measure again so the new label is placed.
        flowGroupView.requestLayout();
    }

    /**
     * An isUp of 0 shows the normal icon and any other value shows the pressed icon. Counts of
     * zero or less show "0". Counts above 10000 are divided by 10000 and followed by the
     * ten-thousand string, for example 12345 gives 1.2345 and is shown as "1.23" plus that string.
     * Counts from 1 to 9999 are shown as they are.
     */
    private void updateGreatView(ViewHolder viewHolder, int isUp, int upNum) {
        if (isUp == 0) {
            viewHolder.mTvGreatcount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.doctor_dynamic_great_nomal), null, null, null);
        } else {
            viewHolder.mTvGreatcount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.doctor_dynamic_great_press), null, null, null);
        }
        if (upNum <= 0) {
            viewHolder.mTvGreatcount.setText(String.valueOf(0));
        } else if (upNum > 10000) {
            viewHolder.mTvGreatcount.setText(decimalFormat.format(upNum / 10000f) +context.getResources().getString(R.string.ten_thousand));
        } else if (upNum > 0 && upNum < 10000) {
            viewHolder.mTvGreatcount.setText(String.valueOf(upNum));
        }
    }


    /**
     * Does nothing unless position lies between the first and last visible positions. The child
     * view is found from position minus the first visible position, while the backing list is
     * indexed at position - 1.
     */
    public void updataItem(ListView listView, final int position, int isUp, int upNum, int selectNum) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // For example, if the first visible position is 3 and position is 5, the row is child
            // 2 of the ListView.
            View convertView = listView.getChildAt(position - firstVisiblePosition);
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.mTvReadCount.setText("阅读 " + selectNum);

            updateGreatView(viewHolder, isUp, upNum);
            // Stores the new values in the entry so the row keeps them when getView rebinds it
            // after scrolling.
            dynamicList.get(position - 1).setIsup(isUp);
            dynamicList.get(position - 1).setUpnum(upNum);
            dynamicList.get(position - 1).setSelectnum(selectNum);
            // The listener is rebound so that later clicks report the list index position - 1 and
            // the updated entry.
            viewHolder.mTvGreatcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGreatChangedListener != null)
                        onGreatChangedListener.onClick(position - 1, dynamicList.get(position - 1));
                }
            });
        }
    }

    /**
     * Holds the views of one inflated row so getView does not search for them each time the row is
     * reused.
     */
    static class ViewHolder {
        @BindView(R.id.tv_greatcount)
        TextView mTvGreatcount;
        @BindView(R.id.tv_read_count)
        TextView mTvReadCount;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.head)
        RoundedImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.hospital)
        TextView hospital;
        @BindView(R.id.dep)
        TextView dep;
        @BindView(R.id.flowGroupView)
        FlowGroupView flowGroupView;
        @BindView(R.id.adapter_doctor_dynamic_list_new_gridView)
        NoScrollGridView gridView;

        ViewHolder(View view) {
            // ButterKnife fills each annotated field with the view of the matching id found in
            // this row.
            ButterKnife.bind(this, view);
        }
    }

    /*interface*/

    public interface OnGreatChangedListener {
        /**
         * Called when the like count of a row is clicked. It gets the index and entry for that
         * row, so the listener can change the like state and then call updataItem.
         */
        void onClick(int position, DoctorDynamicBean.ResultEntity.ResultEntityBean item);
    }

}
