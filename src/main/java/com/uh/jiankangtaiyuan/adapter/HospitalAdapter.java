/*
 * Lists hospitals for booking, each row showing name, address, a picture and, for some access
 * states, a status label. The hospital id saved under "hosId" in login-user preferences is read on
 * each bind, and that hospital's name is drawn in the highlight colour while all others use the
 * normal text colour. Pictures are loaded through the shared image loader with one reused options
 * object. It shows a default hospital drawable while loading, for an empty URL and on failure.
 * Because rows are recycled through a holder, each bind sets the text colour and the status
 * label's visibility explicitly.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.uh.rdsp.util.SharedPrefUtil;
import com.uh.rdsp.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约挂号医院适配器
 */
public class HospitalAdapter extends BaseAdapter {
	private Context context;
	private SharedPrefUtil prefUtil;
	private final List<HosResultBean.HosBean> hospitals;
    private final DisplayImageOptions displayOptions;
	private boolean isBookingToday;


	public HospitalAdapter(List<HosResultBean.HosBean> base, Context context){
		// Null becomes an empty list, so getCount returns 0 rather than throwing.
		this.hospitals=base == null ? new ArrayList<HosResultBean.HosBean>() : base;
		this.context = context.getApplicationContext();
		prefUtil=new SharedPrefUtil(context, "loginUserSharedPref");
		// Built once and shared by every row. Memory and disk caching avoid refetching as rows
		// scroll back into view, and RGB_565 uses two bytes per pixel.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_hospital_list_default_pic)
				.showImageForEmptyUri(R.drawable.icon_hospital_list_default_pic).showImageOnFail(R.drawable.icon_hospital_list_default_pic)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HospitalRowHolder holder;
		
		if (convertView == null) {
			holder = new HospitalRowHolder();
			// Passing the parent with attachToRoot false lets the row take layout params from the
			// list.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hospital_online_pay_new, parent, false);
			
			holder.image = (ImageView) convertView.findViewById(R.id.adapter_hospital_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.hosp_type_adapter_name_tv);
			holder.addressText = (TextView) convertView.findViewById(R.id.hosp_type_adapter_addr_tv);
			holder.stateText = (TextView) convertView.findViewById(R.id.hospital_open_state);
			
			convertView.setTag(holder);
		} else {
			holder = (HospitalRowHolder) convertView.getTag();
		}

		final HosResultBean.HosBean hospital = hospitals.get(position);
		holder.nameText.setText(hospital.getHospitalname());
		// Read on every bind, so a newly saved hospital is highlighted after the adapter is
		// notified.
		String id = prefUtil.getString("hosId", null);
		// The isEmpty test runs first, so equals is never called on null and an empty saved id
		// never matches.
		if (!TextUtils.isEmpty(id) && id.equals(hospital.getId())) {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.color_1fbba6));
		}else {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.textcontent_color));
		}
		holder.addressText.setText(hospital.getAddress());

		ImageLoader.getInstance().displayImage(hospital.getPictureurl(), holder.image, displayOptions);

		// A flag of 0 shows "接入中" (being connected) and 2 shows "维护中" (under maintenance); any
		// other value, for example 1, hides the label.
		final int accessFlag=hospital.getAccessflag();
		if(0==accessFlag){
			ViewUtil.showView(holder.stateText);
			holder.stateText.setText("接入中");
		}else if(2==accessFlag){
			ViewUtil.showView(holder.stateText);
			holder.stateText.setText("维护中");
		}else{
			// The label is hidden explicitly because a recycled row may still show a label from an
			// earlier hospital.
			ViewUtil.hideView(holder.stateText, true);
		}

		return convertView;
	}


	public void setmIsBookingToday(boolean isBookingToday){
		this.isBookingToday=isBookingToday;
	}
	
	/**
	 * The constructor is private, so only the enclosing adapter creates holders.
	 */
	static class HospitalRowHolder{
		ImageView image;
		TextView nameText;
		TextView addressText;
		TextView stateText;

		private HospitalRowHolder() {}
	}
}
