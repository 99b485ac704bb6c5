/*
 * Shows search results as doctor cards in a RecyclerView, one card per entry of the list passed to
 * the constructor, each filled with name, hospital, department and photo. The adapter keeps that
 * list itself, so getItemCount and binding reflect later changes once the caller notifies the
 * adapter. A tap on a card reports its position to the listener from setOnItemClickListener.
 * Binding attaches a click handler only when a listener is present, so the listener must be set
 * before rows are bound.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.searchbean.SearchBean;
import com.uh.rdsp.view.RoundedImageView;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private final List<SearchBean.ResultEntity> results;
    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public GalleryAdapter(List<SearchBean.ResultEntity> results, Context context) {
        this.results = results;
        // Uses the application context, so the inflater does not hold on to the context that was
        // passed in.
        inflater = LayoutInflater.from(context.getApplicationContext());
    }

    @Override public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = inflater.inflate(R.layout.adapter_doctorinfo, parent, false);
        GalleryViewHolder holder = new GalleryViewHolder(view);
        return holder;
    }

    @Override public void onBindViewHolder(GalleryViewHolder holder,int pos) {
        SearchBean.ResultEntity re = results.get(pos);
        if (null != re){
            holder.nameView.setText(re.getDoctorname());
            holder.hospitalView.setText(re.getHospitalname());
            holder.deptView.setText(re.getDeptname());
            // Rows without a picture URL get doctor_logo, so a recycled row does not keep the
            // previous doctor's photo.
            if (!TextUtils.isEmpty(re.getPictureurl())){
                ImageLoader.getInstance().displayImage(re.getPictureurl(), holder.imageView);
            }else {
                holder.imageView.setImageResource(R.drawable.doctor_logo);
            }
        }
        // 如果设置了回调，则设置点击事件
        final int adapterPosition = holder.getAdapterPosition();
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    itemClickListener.onItemClick(adapterPosition);
                }
            });
        }

    }

    @Override public int getItemCount() {
        return results.size();
    }

    static class GalleryViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        TextView hospitalView;
        TextView deptView;
        RoundedImageView imageView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            hospitalView = (TextView) itemView.findViewById(R.id.tv_hospital);
            deptView = (TextView) itemView.findViewById(R.id.tv_dept);
            imageView = (RoundedImageView) itemView.findViewById(R.id.iv_head);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
