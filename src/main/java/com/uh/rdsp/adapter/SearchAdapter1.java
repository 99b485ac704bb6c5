/*
 * Shows doctor search results, one row per doctor with a photo, name, rank, hospital and
 * department. The data list and the layout inflater it uses are inherited from MintBaseAdapter and
 * are not declared here. Photos go through the shared Universal Image Loader with the options
 * built once in the constructor.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.MintBaseAdapter;
import com.uh.rdsp.bean.homebean.searchbean.SearchResult;
import com.uh.rdsp.view.RoundedImageView;

import java.util.List;

public class SearchAdapter1 extends MintBaseAdapter<SearchResult.SearchResultList> {
	/**
	 * Uses the doctor logo while loading, for an empty URI and on failure, and caches in memory
	 * and on disk as RGB_565.
	 */
	private DisplayImageOptions displayOptions;// imageloader参数
	public SearchAdapter1(Context context, List<SearchResult.SearchResultList> list) {
		super(context, list);

		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.doctor_logo)// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.doctor_logo)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.doctor_logo)// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565).build();// 创建配置过得DisplayImageOption对象

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHolder messageHolder;
		// The first bind of a row inflates the layout and stores its views in a holder tag; later
		// binds reuse the holder instead of calling findViewById again.
		if (convertView == null) {
			messageHolder = new SearchHolder();
			convertView = layoutInflater.inflate(R.layout.adapter_search, null);
			messageHolder.headView = ((RoundedImageView) convertView
					.findViewById(R.id.adapter_head));
			messageHolder.nameView = ((TextView) convertView
					.findViewById(R.id.adapter_doctorname));
			messageHolder.titleView = ((TextView) convertView
					.findViewById(R.id.adapter_doctorzhicheng));
			messageHolder.hospitalView = ((TextView) convertView
					.findViewById(R.id.adapter_hospitalname));
			messageHolder.deptView = ((TextView) convertView
					.findViewById(R.id.adapter_doctordept));
			convertView.setTag(messageHolder);
		} else {
			messageHolder = (SearchHolder) convertView.getTag();
		}
		SearchResult.SearchResultList doctor = dataList.get(position);
		// An empty picture URL sets the doctor logo directly instead of calling the loader, so a
		// recycled row never keeps the photo of a previous doctor.
		if (!TextUtils.isEmpty(doctor.getPictureurl())) {
			ImageLoader.getInstance().displayImage(doctor.getPictureurl(),
					messageHolder.headView, displayOptions);
		} else {
			messageHolder.headView
					.setImageResource(R.drawable.doctor_logo);
			
		}
		// The four text fields are set on every bind, so a recycled row always shows the current
		// doctor's name, rank, hospital and department.
		messageHolder.nameView.setText(dataList.get(position).getDoctorname());
		messageHolder.titleView.setText(dataList.get(position).getDoctorrank());
		messageHolder.hospitalView.setText(dataList.get(position)
				.getHospitalname());
		messageHolder.deptView.setText(dataList.get(position).getDeptname());
		return convertView;
	}

	/**
	 * Static, so the holder keeps no reference to the adapter.
	 */
	static class SearchHolder {
		RoundedImageView headView;
		TextView nameView;
		TextView titleView;
		TextView hospitalView;
		TextView deptView;
	}
}
