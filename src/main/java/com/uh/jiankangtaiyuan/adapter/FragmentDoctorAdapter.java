/*
 * Lists doctors with photo, name, rank, hospital, department and skill text. The LayoutInflater
 * and image options are built once in the constructor. getView recycles rows through
 * FragmentDoctorHolder and fills all six holder fields on each bind. setList only swaps the list
 * reference, so a redraw needs notifyDataSetChanged.
 */
package com.uh.jiankangtaiyuan.adapter;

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
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.DoctorMianListBean;
import com.uh.rdsp.util.SharedPrefUtil;
import com.uh.rdsp.view.RoundedImageView;

import java.util.List;

public class FragmentDoctorAdapter extends BaseAdapter {

    String logTag = "FragmentDoctorAdapter";
    private List<DoctorMianListBean> doctors;
    private final DisplayImageOptions imageOptions;// 图片的选项

    private LayoutInflater inflater;

    /** 当前登录人员 */
    public SharedPrefUtil sharedPrefUtil;

    public FragmentDoctorAdapter(List<DoctorMianListBean> doctorList, Context context) {
        this.doctors = doctorList;
        // The inflater is taken from the application context rather than from the passed context.
        inflater = LayoutInflater.from(context.getApplicationContext());
        sharedPrefUtil = new SharedPrefUtil(context,"loginUserSharedPref");

            // Photos fall back to doctor_logo while loading, for an empty URI and on failure;
            // decoded images are cached in memory and on disk as RGB_565.
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.doctor_logo) // resource or drawable
                    .showImageForEmptyUri(R.drawable.doctor_logo) // resource or drawable
                    .showImageOnFail(R.drawable.doctor_logo) // resource or drawable
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
    }

    @Override
    public int getCount() {
        // doctors must be non-null; an empty list gives 0 rows.
        return  doctors.size() ;
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FragmentDoctorHolder holder = null;
        if (convertView == null) {
            holder = new FragmentDoctorHolder();
            // Inflated with a null parent, so layout attributes on the row layout's root are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.adapter_favorites_doctor_item, null);
            holder.headImage = (RoundedImageView) convertView.findViewById(R.id.adapter_favorites_doctor_item_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.adapter_favorites_doctor_item_name);
            holder.rankText = (TextView) convertView.findViewById(R.id.adapter_favorites_doctor_item_name_position);
            holder.hospitalText = (TextView) convertView.findViewById(R.id.adapter_favorites_doctor_hospitalname);
            holder.goodAtText = (TextView) convertView.findViewById(R.id.adapter_favorites_doctor_item_goodat);
            holder.deptText = (TextView) convertView.findViewById(R.id.adapter_favorites_doctor_dep);

            convertView.setTag(holder);

        } else {
            holder = (FragmentDoctorHolder) convertView.getTag();
        }
        DoctorMianListBean doctor = doctors.get(position);
        ((ImageLoader) ImageLoader.getInstance()).displayImage(doctors.get(position).getPictureurl(), holder.headImage, imageOptions);
        holder.nameText.setText(doctor.getDoctorname());
        holder.rankText.setText(doctor.getDoctorrank());
        // TextUtils.isEmpty treats null and "" alike, so either one shows the fixed placeholder
        // text. Writing the placeholder also keeps a recycled row from showing another doctor's
        // skill.
        if(!TextUtils.isEmpty(doctor.getSkill()))
        holder.goodAtText.setText(doctor.getSkill());
        else
            holder.goodAtText.setText("暂无相关信息");

        holder.hospitalText.setText(doctor.getHospitalname());
        holder.deptText.setText(doctor.getDeptname());
        return convertView;
    }
    public void setList(List<DoctorMianListBean> doctors){
        this.doctors = doctors;
    }


    /**
     * Row view cache stored in the row's tag, so child views are looked up once per inflated row.
     */
    static class FragmentDoctorHolder{
        RoundedImageView headImage;
        TextView nameText;
        TextView rankText;
        TextView hospitalText;
        TextView goodAtText;
        TextView deptText;
    }
}
