/*
 * Turns doctor entries into rows that show name, rank, hospital with department, skill text and a
 * head photo. The constructor builds one set of image options, which every row shares. getView
 * reuses inflated rows through a holder and passes each photo URL to the global ImageLoader with
 * those options. getData exposes the same list the adapter reads, so changes made through it show
 * once the adapter is notified.
 */
package com.uh.jiankangtaiyuan.home.familydoctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.DoctoPage;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FamilyDoctorAdapter extends BaseAdapter {

    private final List<DoctoPage.DoctorPageListBean> doctors;
    private final Context context;
    private final DisplayImageOptions imageOptions;

    public FamilyDoctorAdapter( List<DoctoPage.DoctorPageListBean> list,Context context) {

        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is kept by reference.
        this.doctors = (list == null) ? new ArrayList<DoctoPage.DoctorPageListBean>() : list;
        // The doctor logo stands in while loading, for an empty URL and on failure. Bitmaps are
        // cached in memory and on disk and decoded as RGB_565, which uses two bytes per pixel
        // instead of four.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    public List<DoctoPage.DoctorPageListBean> getData(){
        // Returns the live backing list, not a copy. After changing it, call notifyDataSetChanged
        // so the row count and contents match.
        return doctors;
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder holder;
        if (convertView == null) {
            holder = new DoctorViewHolder();
            // Passing parent with attachToRoot false lets the row's layout params come from the
            // list without adding the row to it here.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_family_doctor, parent, false);
            holder.nameView= (TextView) convertView.findViewById(R.id.adapter_doctor_item_name_doctorname);
            holder.rankView = (TextView) convertView.findViewById(R.id.adapter_doctor_zhicheng);
            holder.hospitalView= (TextView) convertView.findViewById(R.id.adapter_doctor_item_hospitalname_dept);
            holder.skillView= (TextView) convertView.findViewById(R.id.adapter_doctor_item_sections);
            holder.headImage= (RoundedImageView) convertView.findViewById(R.id.adapter_doctor_item_head);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }

        DoctoPage.DoctorPageListBean doctor = doctors.get(position);
        holder.nameView.setText(doctor.getDoctorname());
        holder.rankView.setText(doctor.getDoctorrank());
        // Hospital and department are joined by one space. A null part shows as the text null,
        // through string concatenation.
        holder.hospitalView.setText(doctor.getHospitalname() + " " + doctor.getDeptname());
        holder.skillView.setText(doctor.getSkill());
        // This runs on every bind, recycled rows included, so the image view switches to this
        // doctor's photo or the placeholder instead of keeping the old one.
        ImageLoader.getInstance().displayImage(doctor.getPictureurl(), holder.headImage, imageOptions);

        return convertView;
    }


    static class DoctorViewHolder {

        TextView nameView;
        TextView rankView;
        TextView hospitalView;
        TextView skillView;
        RoundedImageView headImage;

        private DoctorViewHolder() {}
    }

}
