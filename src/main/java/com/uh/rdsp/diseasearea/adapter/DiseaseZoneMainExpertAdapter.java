/*
 * Feeds a RecyclerView with expert entries, each a round head image and a name. onCreateViewHolder
 * inflates a row and caches its two views in the holder, and onBindViewHolder fills them. If a
 * listener was registered before binding, it also reports clicks by position. An entry whose id is
 * -1 is drawn as a fixed "more" tile instead of a doctor.
 */
package com.uh.rdsp.diseasearea.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.diseasearea.ZoneDetailBean;
import com.uh.rdsp.view.RoundedImageView;

import java.util.List;

public class DiseaseZoneMainExpertAdapter extends RecyclerView.Adapter<DiseaseZoneMainExpertAdapter.ViewHolder> {


    /**
     * Looks up the head image and name views once per inflated row so binding does no view
     * searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headImage;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_head);
            name = (TextView) itemView.findViewById(R.id.tv_name);


        }


    }

    /**
     * Kept by reference, not copied, so getItemCount follows whatever the caller's list holds.
     */
    private final List<ZoneDetailBean.ResultBean.ZoneExpertBean> experts;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DiseaseZoneMainExpertAdapter(Context mContext, List<ZoneDetailBean.ResultBean.ZoneExpertBean> mData) {
        experts = mData;

        // Only the application context is kept through the inflater; the passed context itself is
        // not stored.
        inflater = LayoutInflater.from(mContext.getApplicationContext());
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.adapter_disease_zone_main_expert, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final ZoneDetailBean.ResultBean.ZoneExpertBean zoneExpertBean = experts.get(i);
        if (zoneExpertBean != null) {
            // An id of -1 marks the "more" entry: it gets a fixed label and a local drawable, and
            // no image request is made.
            if (zoneExpertBean.getId() == -1) {
                viewHolder.name.setText("更多");
                viewHolder.headImage.setImageResource(R.drawable.disease_zone_doctor_more);
            } else {
                viewHolder.name.setText(zoneExpertBean.getDoctorname());
                ImageLoader.getInstance().displayImage(zoneExpertBean.getPictureurl(), viewHolder.headImage, displayOptions);
            }


        }
        // The position is read once at bind time and captured by the click handler, so a click
        // reports where the row was when it was last bound.
        final int adapterPosition = viewHolder.getAdapterPosition();
        // The handler is attached only here, so a listener set after rows were bound reaches them
        // only once they are bound again.
        if (onItemClickListener != null) {

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(adapterPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return experts.size();
    }

    /**
     * Implemented by the caller to receive the adapter position of a tapped row, which indexes the
     * experts list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
