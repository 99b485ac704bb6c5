/*
 * Binds each search result row to a recycled list item that shows a doctor's photo, name, rank,
 * hospital and department, using the inflater and data list inherited from MintBaseAdapter. Photos
 * load through the shared Universal Image Loader instance, with doctor_logo as the placeholder.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.MintBaseAdapter;
import com.uh.jiankangtaiyuan.bean.homebean.searchbean.SearchResult;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

import java.util.List;

public class SearchAdapter1 extends MintBaseAdapter<SearchResult.SearchResultList>{
	/**
	 * Shared by every row: doctor_logo covers loading, empty and failed URLs, images are cached in
	 * memory and on disk, and RGB_565 stores two bytes per pixel instead of four.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.doctor_logo)
	.showImageForEmptyUri(R.drawable.doctor_logo)
	.showImageOnFail(R.drawable.doctor_logo)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	public SearchAdapter1(Context context, List<SearchResult.SearchResultList> dataList) {
		super(context, dataList);
	}



	/**
	 * Caches the row's child views in the row's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	static  class ViewHolder{
		RoundedImageView headImage;
	 	TextView  doctorName;
		TextView  doctorRank;
		TextView  hospitalName;
		TextView  deptName;
	 	private ViewHolder() {
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.adapter_search, null);
			holder.headImage = (RoundedImageView) convertView.findViewById(R.id.adapter_head);
			holder.doctorName = (TextView) convertView.findViewById(R.id.adapter_doctorname);
			holder.doctorRank = (TextView) convertView.findViewById(R.id.adapter_doctorzhicheng);
			holder.hospitalName = (TextView) convertView.findViewById(R.id.adapter_hospitalname);
			holder.deptName = (TextView) convertView.findViewById(R.id.adapter_doctordept);
			convertView.setTag(holder);

		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchResult.SearchResultList entity = dataList.get(position);
		// An empty or null URL skips the loader and sets the placeholder directly, which also
		// replaces any photo left on a recycled row.
		if (!TextUtils.isEmpty(entity.getPictureurl())) {
			ImageLoader.getInstance().displayImage(entity.getPictureurl(),holder.headImage, displayOptions);
		} else {
			holder.headImage.setImageResource(R.drawable.doctor_logo);
		}


		holder.doctorName.setText(dataList.get(position).getDoctorname());
		holder.doctorRank.setText(dataList.get(position).getDoctorrank());
		holder.hospitalName.setText(dataList.get(position).getHospitalname());
		holder.deptName.setText(dataList.get(position).getDeptname());
		return convertView;

	}

}
