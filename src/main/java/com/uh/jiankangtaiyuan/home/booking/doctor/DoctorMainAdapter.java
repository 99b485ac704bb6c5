/*
 * Binds a list of point-info entries to rows of the adapter_doctormain layout, each showing the
 * hospital name and the department name separated by two tab characters. A row view is inflated
 * only when no recycled view is supplied, and its text view is cached in a ViewHolder stored as
 * the view's tag. The list reference given to the constructor is held directly. The no-argument
 * constructor leaves the list null, so getCount reports zero rows.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.homebean.bookingbean.DoctorMainBean;
import com.uh.rdsp.util.SharedPrefUtil;

import java.util.List;

/**
 * 预约导航页面  医院标签栏 Adapter
 */

public class DoctorMainAdapter extends BaseAdapter {
    private Context context;
    private List<DoctorMainBean.PointinfoEntity> doctorList;
    SharedPrefUtil sharedPrefUtil;

    public DoctorMainAdapter() {

    }

    public DoctorMainAdapter(Context context, List<DoctorMainBean.PointinfoEntity> doctorList) {
        sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
        this.context = context;
        this.doctorList = doctorList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position in that case.
        return (doctorList != null) ? doctorList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise the position goes straight to List.get.
        return (doctorList != null && doctorList.size() > 0) ? doctorList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctormain, null);
            viewHolder.hospitalNameView = (TextView) convertView.findViewById(R.id.hospital);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example: hospital name "City Hospital" and department name "Cardiology" display as "City
        // Hospital", two tabs, then "Cardiology".
        viewHolder.hospitalNameView.setText(doctorList.get(position).getHospitalname() + "\t\t" + doctorList.get(position).getDeptname());

        return convertView;
    }

    /*
     * 缓存类
     */
    class  ViewHolder {
        TextView hospitalNameView;
    }
}
