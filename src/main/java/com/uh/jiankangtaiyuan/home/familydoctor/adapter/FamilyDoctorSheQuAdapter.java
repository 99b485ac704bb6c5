/*
 * Turns hospital entries into rows that show a picture, name, address and an optional status
 * label. The label follows the entry's access flag: 0 and 2 each show their own text, and any
 * other value hides it. Rows are reused through a holder. Pictures load through the global
 * ImageLoader with one set of options built in the constructor.
 */
package com.uh.jiankangtaiyuan.home.familydoctor.adapter;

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
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyDoctorSheQuAdapter extends BaseAdapter {

    private final List<HosResultBean.HosBean> hospitals;
    private boolean bookingToday;
    private Context context;
    private final DisplayImageOptions imageOptions;

    public FamilyDoctorSheQuAdapter( List<HosResultBean.HosBean> list,Context context ) {
        // A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
        // reference, not copied.
        this.hospitals = list == null ? new ArrayList<HosResultBean.HosBean>() : list;
        // Keeping the application context rather than the passed one means the adapter holds no
        // reference to the caller's activity.
        this.context = context.getApplicationContext();
        // The default hospital picture shows while loading, for an empty URL and on failure.
        // Bitmaps are cached in memory and on disk and decoded as RGB_565, at two bytes per pixel
        // instead of four.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_hospital_list_default_pic)
                .showImageForEmptyUri(R.drawable.icon_hospital_list_default_pic)
                .showImageOnFail(R.drawable.icon_hospital_list_default_pic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    @Override
    public int getCount() {
        return hospitals == null ? 0 : hospitals.size();
    }

    @Override
    public Object getItem(int position) {
        return hospitals == null ? null : hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HospitalViewHolder holder;
        if (convertView == null) {
            holder = new HospitalViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_family_doctor_she_qu, parent, false);
            holder.hospitalImage = (ImageView) convertView.findViewById(R.id.adapter_hospital_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.hosp_type_adapter_name_tv);
            holder.addressView = (TextView) convertView.findViewById(R.id.hosp_type_adapter_addr_tv);
            holder.openStateView = (TextView) convertView.findViewById(R.id.hospital_open_state);
            convertView.setTag(holder);
        } else {
            holder = (HospitalViewHolder) convertView.getTag();
        }

        HosResultBean.HosBean hos = hospitals.get(position);
        holder.nameView.setText(hos.getHospitalname());
        holder.addressView.setText(hos.getAddress());
        // This runs on every bind, so a recycled row's image switches to this hospital's picture
        // or the placeholder.
        ImageLoader.getInstance().displayImage(hos.getPictureurl(), holder.hospitalImage, imageOptions);
        int accessFlag = hos.getAccessflag();
        // Every branch sets the label's visibility, because rows are recycled. A row that showed
        // the flag-2 text must be hidden again when it is reused for an entry with flag 1.
        if (accessFlag == 0) {
            ViewUtil.showView( holder.openStateView);
            // The view is made visible first, then given the text for flag 0.
            holder.openStateView.setText("接入中");
        }else if (2 == accessFlag) {
            ViewUtil.showView( holder.openStateView);
            holder.openStateView.setText("维护中");
        }else {
            ViewUtil.hideView( holder.openStateView, true);
        }

        return convertView;
    }

    public void setmIsBookingToday(boolean isBookingToday) {
        // Only stores the value. It does not call notifyDataSetChanged, so rows already on screen
        // are not redrawn.
        this.bookingToday = isBookingToday;
    }

    static class HospitalViewHolder {
        ImageView hospitalImage;
        TextView nameView;
        TextView addressView;
        TextView openStateView;

        private HospitalViewHolder() {}
    }
}
