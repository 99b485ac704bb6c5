/*
 * Shows doctor evaluations, one row per DoctorDicssBean. Each row has the reviewer's head image, a
 * masked phone number in place of a name, the hospital, department, visit date, content, creation
 * time and the doctor's reason. getView recycles rows through DoctorEvaluationHolder. setList
 * swaps the backing list without redrawing, so a refresh needs notifyDataSetChanged.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.homebean.bookingbean.DoctorDicssBean;
import com.uh.rdsp.util.SharedPrefUtil;
import com.uh.rdsp.view.CircleImageView;

import java.util.List;

/**
 * 医生评价===listview的适配器
 */
public class DoctorEvaluationAdapter extends BaseAdapter {

    private DisplayImageOptions imageOptions;   // 图片的选项
    private final Context context;
    private List<DoctorDicssBean> doctorList;
    private SharedPrefUtil prefUtil;

    public DoctorEvaluationAdapter(Context context, List<DoctorDicssBean> doctorList) {
        prefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
        this.context = context;
        this.doctorList = doctorList;
    }


    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows, and getItem returns null in those same
        // cases.
        return (doctorList != null && doctorList.size() > 0) ? doctorList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (doctorList != null && doctorList.size() > 0) ? doctorList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the holder from the tag of a recycled view and rewrites every holder field on each
     * bind. The reason is set to "" when it is empty, so a reused row never keeps another review's
     * reason.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DoctorEvaluationHolder holder = null;
        if (convertView == null) {
            holder = new DoctorEvaluationHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctorevaluation, null);

            holder.headImage = (CircleImageView) convertView.findViewById(R.id.iv_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.username);
            holder.hospitalText = (TextView) convertView.findViewById(R.id.hos);
            holder.deptText = (TextView) convertView.findViewById(R.id.dep);
            holder.dateText = (TextView) convertView.findViewById(R.id.date);
            holder.contentText = (TextView) convertView.findViewById(R.id.dicusscontet);
            holder.reasonText = (TextView) convertView.findViewById(R.id.cause);
            holder.timeText=(TextView) convertView.findViewById(R.id.doctortime_et);

            convertView.setTag(holder);

        } else {
            holder = (DoctorEvaluationHolder) convertView.getTag();
        }


        DoctorDicssBean bean = doctorList.get(position);
        ((ImageLoader) ImageLoader.getInstance()).displayImage(doctorList.get(position).getHeadimg(), holder.headImage, imageOptions);
        String phone = bean.getPhone();
        // Keeps characters 0 to 2 and everything from index 7 on, with four asterisks in between;
        // for an 11-character number this hides indices 3 to 6. The phone must be non-null and at
        // least 7 characters long, or substring throws.
        String phonenum = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        holder.nameText.setText(phonenum);
        holder.hospitalText.setText(bean.getHospitalname());
        holder.dateText.setText(bean.getVisitdate());
        holder.deptText.setText(bean.getDeptname());
        holder.contentText.setText(bean.getContent());
        holder.timeText.setText(bean.getCreatedate());
        // The reason text is written only when the reason is non-empty. Otherwise the view is
        // cleared.
        if(!TextUtils.isEmpty(bean.getDoctorreson()))
            holder.reasonText.setText(bean.getDoctorreson());
        else
            holder.reasonText.setText("");
        return convertView;
    }


    /**
     * Replaces only the list reference; rows change after the next notifyDataSetChanged.
     */
    public void setList(List<DoctorDicssBean> doctorList){
        this.doctorList=doctorList;
    }


    /**
     * Row view cache stored as the row's tag, so findViewById runs once per inflated row.
     */
    class DoctorEvaluationHolder{
        CircleImageView headImage;
        TextView nameText;
        TextView hospitalText;
        TextView deptText;
        TextView dateText;
        TextView reasonText;
        TextView contentText;
        TextView timeText;
    }
}
