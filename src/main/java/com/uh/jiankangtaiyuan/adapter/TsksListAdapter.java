/*
 * Feeds a RecyclerView of department cards, each showing a department name, a hospital name and a
 * background picture loaded with my_dept_bg as the placeholder. The adapter owns its own copy of
 * the data, and each mutator changes that copy and then calls notifyDataSetChanged. A row click
 * goes from the item view through the holder's weak reference to the listener, which receives the
 * view and the row's layout position.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.servicebean.TsksListBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 科室列表adapter
 */
public class TsksListAdapter extends RecyclerView.Adapter<TsksListAdapter.ViewHolder> {
    private DisplayImageOptions displayOptions;

    private final List<TsksListBean.DataEntity> dataList;
    private OnItemClickListener itemClickListener;

    /**
     * Each holder captures the listener when it is created, so set it before the RecyclerView
     * creates its rows; a later change reaches only holders made afterwards.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public  TsksListAdapter(List<TsksListBean.DataEntity> list) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter;
        // null starts it empty.
        this.dataList = list == null ? new ArrayList<TsksListBean.DataEntity>() : new ArrayList<TsksListBean.DataEntity>(list);
        initDisplayOptions();
    }

    private void initDisplayOptions() {
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.my_dept_bg)
                .showImageForEmptyUri(R.drawable.my_dept_bg)
                .showImageOnFail(R.drawable.my_dept_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    /**
     * Returns the adapter's live list, so changing it directly bypasses notifyDataSetChanged.
     */
    public List<TsksListBean.DataEntity> getList() {
        return dataList;
    }
    public void clearListAndNotify() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void add(TsksListBean.DataEntity item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<TsksListBean.DataEntity> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so the result holds only the new items; the argument must be non-null,
     * since ArrayList.addAll throws on null.
     */
    public void replaceAll(List<TsksListBean.DataEntity> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tsks_item, parent, false);
        return new ViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(dataList.get(position), displayOptions);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

   static class ViewHolder extends RecyclerView.ViewHolder  implements  View.OnClickListener{

        @BindView(R.id.adapter_tsks_item_dept_pic) ImageView iv_bgImg;//背景图片
        @BindView(R.id.adapter_tsks_item_dept_name) TextView tv_deptName;//科室名称
        @BindView(R.id.adapter_tsks_item_hospital_name) TextView tv_hospitalName;//医院名称

        /**
         * Held weakly, so the holder does not keep the listener alive; once the listener is
         * collected, clicks are ignored.
         */
        private WeakReference<OnItemClickListener> listenerRef;
        public ViewHolder(View itemView , OnItemClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listenerRef = new WeakReference<>(clickListener);
            itemView.setOnClickListener(this);

        }

        public   void bindData(TsksListBean.DataEntity entity, DisplayImageOptions displayOptions){
            // A null entity leaves the views as they were.
            if (entity !=null) {
                tv_deptName.setText(entity.getDeptname());
                tv_hospitalName.setText(entity.getHospitalname());
                // The loader shows my_dept_bg while loading, for an empty URL and when loading
                // fails.
                ImageLoader.getInstance().displayImage(entity.getPictureurl(), iv_bgImg, displayOptions);
            }
        }

        @Override
        public void onClick(View v) {
            OnItemClickListener itemClickListener = listenerRef.get();
            if (itemClickListener != null){
                // getLayoutPosition gives the row's position in the current layout at the moment
                // of the click.
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
    public interface OnItemClickListener{
         void onItemClick(View view, int position);
    }
}
