/*
 * Lists doctors with photo, name, rank, hospital, department, price and one status badge. The
 * badge is derived from the doctor's endtreat flag and available count. getView recycles rows
 * through FliterDoctorHolder and sets the badge's visibility on each bind, plus its background
 * when shown, so a reused row never shows a stale badge. The three-argument constructor lets the
 * caller hide the badge for doctors that still have bookable slots; the two-argument one leaves
 * hideUnavailable false.
 */
package com.uh.jiankangtaiyuan.adapter;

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
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

import java.util.List;

public class FliterDoctorAdapter extends BaseAdapter {
    /**
     * Held as given and never replaced; it must be non-null because getCount, getItem and getView
     * read it directly.
     */
    private final List<DoctoPage.DoctorPageListBean> doctors;
    private final Context context;
    private final DisplayImageOptions imageOptions;
    private boolean hideUnavailable;//有可约号源时是否隐藏可约标记

    public FliterDoctorAdapter(List<DoctoPage.DoctorPageListBean> doctors, Context context,
                               boolean hideUnavailable) {
        this.context = context;
        this.doctors = doctors;
        this.hideUnavailable=hideUnavailable;
        // Same image setup as the two-argument constructor: doctor_logo for loading, for an empty
        // URI and on failure, with memory and disk caching and RGB_565 decoding.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo) // resource or drawable
                .showImageForEmptyUri(R.drawable.doctor_logo) // resource or drawable
                .showImageOnFail(R.drawable.doctor_logo) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * hideUnavailable keeps Java's default of false here, so doctors with bookable slots show the
     * reducible badge.
     */
    public FliterDoctorAdapter(List<DoctoPage.DoctorPageListBean> doctors, Context context) {
        this.context = context;
        this.doctors = doctors;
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
        return doctors.size();
    }

    @Override
    public Object getItem(int i) {
        return doctors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
       FliterDoctorHolder holder = null;
        if (view == null) {
            holder=new FliterDoctorHolder();
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params to the row, while the list still adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_doctor, viewGroup, false);

            holder.nameText= (TextView) view.findViewById(R.id.adapter_doctor_item_name_doctorname);
            holder.rankText= (TextView) view.findViewById(R.id.adapter_doctor_zhicheng);
            holder.hospitalText= (TextView) view.findViewById(R.id.adapter_doctor_item__hospitalname);
            holder.deptText= (TextView) view.findViewById(R.id.adapter_doctor_item_sections);
            holder.expiryText = (TextView) view.findViewById(R.id.expiry);
            holder.headImage = (RoundedImageView) view.findViewById(R.id.adapter_doctor_item_head);
            holder.priceText=(TextView)view.findViewById(R.id.price);
            view.setTag(holder);
        }else{
            holder = (FliterDoctorHolder) view.getTag();
        }
        DoctoPage.DoctorPageListBean doctor = doctors.get(i);
        holder.nameText.setText(doctor.getDoctorname());
        holder.rankText.setText(doctor.getDoctorrank());
        holder.hospitalText.setText(doctor.getHospitalname());
        holder.deptText.setText(doctor.getDeptname());
        ((ImageLoader)ImageLoader.getInstance()).displayImage(doctors.get(i).getPictureurl(),holder.headImage, imageOptions);
        holder.priceText.setText(doctor.getOrderprice());
        // The badge is chosen in this order: an endtreat other than 0 gives bookorder_stop;
        // otherwise an availablecount of 0 gives fill; otherwise the badge is reducible, unless
        // hideUnavailable hides it. Example: endtreat 0, availablecount 5 and hideUnavailable true
        // leave the badge hidden.
        if(doctor.getEndtreat()==0){//没有截止复诊
            if(doctor.getAvailablecount()==0){//无可约号源
                ViewUtil.showView(holder.expiryText);
                holder.expiryText.setBackgroundResource(R.drawable.fill);
            }else{//有可约号源
                if(hideUnavailable){//隐藏可约标记
                    ViewUtil.hideView(holder.expiryText,true);
                }else{//显示可约标记
                    ViewUtil.showView(holder.expiryText);
                    holder.expiryText.setBackgroundResource(R.drawable.reducible);
                }
            }
        }else{//截止复诊
            ViewUtil.showView(holder.expiryText);
            holder.expiryText.setBackgroundResource(R.drawable.bookorder_stop);
        }

        return view;
    }

    /**
     * Row view cache kept in the row's tag; expiryText is the single status badge whose look
     * getView switches.
     */
    static class FliterDoctorHolder {
        RoundedImageView headImage;
        TextView nameText;
        TextView rankText;
        TextView hospitalText;
        TextView deptText;
        TextView expiryText; //号源状态标记
        TextView priceText;
    }
}
