/*
 * Shows a list of doctors, one row per MydoctorEntity, with the doctor's name, hospital,
 * department, rank and a rounded head image. Rows are recycled through a DoctorViewHolder stored
 * in the view tag. The head image is loaded by Universal Image Loader with the shared
 * displayOptions when a picture URL exists, or set to the default doctor logo when it does not.
 * setList replaces the backing list without notifying the list view.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.AfterAdvisory;
import com.uh.rdsp.view.RoundedImageView;

import java.util.List;

public class AfterAdvisoryMyDoctorAdapter extends BaseAdapter {

    private final Context context;
    private final DisplayImageOptions displayOptions;
    private List<AfterAdvisory.ResultEntity.MydoctorEntity> doctors;

    public AfterAdvisoryMyDoctorAdapter(final List<AfterAdvisory.ResultEntity.MydoctorEntity> doctors,
                                        final Context context) {
        this.doctors = doctors;
        this.context = context;
        // The same doctor_logo is shown while loading, for an empty URI and on failure, so each
        // row has a placeholder until its picture arrives. Bitmaps are decoded as RGB_565, which
        // takes two bytes per pixel instead of four for ARGB_8888, and are cached both in memory
        // and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }


    @Override
    public int getCount() {
        // The list given to the constructor or to setList must not be null.
        return doctors.size();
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
            // With a null parent, the layout's root layout parameters from the XML are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_myafteradvisory, null);
            holder.doctorName = (TextView) convertView.findViewById(R.id.tv_doctorname);
            holder.hospitalName = (TextView) convertView.findViewById(R.id.tv_hosotialname);
            holder.departmentName = (TextView) convertView.findViewById(R.id.tv_departname);
            holder.headImage = (RoundedImageView) convertView.findViewById(R.id.adapter_doctor_item_head);
            holder.doctorRank= (TextView) convertView.findViewById(R.id.tv_doctornamerank);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }

        AfterAdvisory.ResultEntity.MydoctorEntity doctor = doctors.get(position);

        holder.doctorName.setText(doctor.getDoctorname());
        holder.hospitalName.setText(doctor.getHospitalname());
        holder.departmentName.setText(doctor.getDeptname());
        holder.doctorRank.setText(doctor.getDoctorrank());
        // Both branches assign the head image on every bind, so a recycled row does not keep the
        // previous doctor's picture when the URL is empty.
        if (!TextUtils.isEmpty(doctor.getPictureurl())) {
            ImageLoader.getInstance().displayImage(doctor.getPictureurl(),
                    holder.headImage, displayOptions);
        } else {
            holder.headImage.setImageResource(R.drawable.doctor_logo);
        }

        return convertView;
    }
    public void setList(List<AfterAdvisory.ResultEntity.MydoctorEntity> doctors){
        // Only the reference changes; visible rows refresh once notifyDataSetChanged is called on
        // this adapter.
        this.doctors=doctors;
    }
    /**
     * Caches the five child views found once for each inflated row, so rebinding a recycled row
     * skips findViewById.
     */
    static class DoctorViewHolder {
        TextView doctorName;
        TextView hospitalName;
        TextView departmentName;
        TextView doctorRank;
        RoundedImageView headImage;
    }

}
