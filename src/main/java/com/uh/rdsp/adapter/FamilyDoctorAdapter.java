/*
 * Feeds a ListView with family-doctor rows showing name, rank, hospital with department, skills
 * and avatar. The doctor list sits in a ThreadLocal whose first get on a thread yields the
 * constructor's list, or a fresh empty list when that list was null; getCount, getItem, getData
 * and getView all read through it. Rows reuse a static holder kept in the view tag, and avatars
 * load with the shared image options.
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
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭医生适配器
 */
public class FamilyDoctorAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Per thread: each thread that calls get receives its own initial value, so on the UI thread
     * it is the list passed to the constructor, and getData returns that same instance.
     */
    private final ThreadLocal<List<DoctoPage.DoctorPageListBean>> pageList;
    private final DisplayImageOptions displayOptions;

    public FamilyDoctorAdapter(final List<DoctoPage.DoctorPageListBean> templist, Context mContext) {
        context = mContext;
        pageList = new ThreadLocal<List<DoctoPage.DoctorPageListBean>>() {
            @Override
            protected List<DoctoPage.DoctorPageListBean> initialValue() {
                return createDefaultList();
            }

            protected List<DoctoPage.DoctorPageListBean> createDefaultList() {
                // A null argument becomes an empty list so getCount returns 0 instead of failing.
                return templist == null ? new ArrayList<DoctoPage.DoctorPageListBean>() : templist;
            }
        };
        // doctor_logo covers loading, an empty URL and failure; memory and disk caching are on,
        // and RGB_565 halves per-pixel memory against ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo).showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return pageList.get().size();
    }

    /**
     * Returns the live list, so a caller that changes it must then call notifyDataSetChanged.
     */
    public List<DoctoPage.DoctorPageListBean> getData() {
        return pageList.get();
    }

    @Override
    public Object getItem(int position) {
        return pageList.get().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FamilyDoctorHolder holder;
        if (convertView == null) {
            holder = new FamilyDoctorHolder();
            // Inflating with the parent and false applies the parent's layout params to the row
            // without attaching it; ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_family_doctor, parent, false);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.adapter_doctor_item_name_doctorname);
            holder.rankView = (TextView) convertView.findViewById(R.id.adapter_doctor_zhicheng);
            holder.hospitalView = (TextView) convertView
                    .findViewById(R.id.adapter_doctor_item_hospitalname_dept);
            holder.skillView = (TextView) convertView
                    .findViewById(R.id.adapter_doctor_item_sections);
            holder.avatarView = (RoundedImageView) convertView
                    .findViewById(R.id.adapter_doctor_item_head);
            convertView.setTag(holder);
        } else {
            holder = (FamilyDoctorHolder) convertView.getTag();
        }
        DoctoPage.DoctorPageListBean doctor = pageList.get().get(position);
        holder.nameView.setText(doctor.getDoctorname());
        holder.rankView.setText(doctor.getDoctorrank());
        // Hospital and department are joined by one space; a null value turns into the text "null"
        // through string concatenation.
        holder.hospitalView.setText(doctor.getHospitalname() + " " + doctor.getDeptname());

        // The skill line appears only when non-empty and is hidden otherwise, so a reused row
        // never shows stale skills.
        if (!TextUtils.isEmpty(doctor.getSkill())) {
            ViewUtil.showView(holder.skillView);
            holder.skillView.setText(doctor.getSkill());
        } else {
            ViewUtil.hideView(holder.skillView, true);
        }
        ImageLoader.getInstance().displayImage(doctor.getPictureurl(), holder.avatarView, displayOptions);
        return convertView;
    }

    static class FamilyDoctorHolder {
        TextView nameView;
        TextView rankView;
        TextView hospitalView;
        TextView skillView;
        RoundedImageView avatarView;
    }
}
