/*
 * Fills each row of a doctor list with the doctor's name, rank, hospital, department and head
 * picture, reusing inflated rows through a view holder kept as the row's tag. Pictures go through
 * the shared ImageLoader with one option set built in the constructor, so loading, empty-URI and
 * failed loads all show the same doctor placeholder. Each newly inflated row's holder also gets an
 * inner DateGridAdapter over this adapter's own date list, whose cells show a slice of each work
 * date.
 */
package com.uh.jiankangtaiyuan.mycenter;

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
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.DateBean;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorAdapter extends BaseAdapter {
	/**
	 * Created empty here and handed to every DateGridAdapter, so all grids read this one list
	 * rather than per-doctor data.
	 */
	private final List<DateBean.DateListBean> dateList = new ArrayList<DateBean.DateListBean>();
	/**
	 * getCount and getItem treat a null list as empty.
	 */
	final private List<DoctoPage.DoctorPageListBean> doctorList;
	private final Context context;
	private final DisplayImageOptions imageOptions;

	public MyDoctorAdapter(List<DoctoPage.DoctorPageListBean> doctorList,
			Context context) {
		this.doctorList = doctorList;
		this.context = context;
		// RGB_565 stores two bytes per pixel with no alpha, halving the memory of cached head
		// pictures against ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.doctor_logo)
				.showImageForEmptyUri(R.drawable.doctor_logo)
				.showImageOnFail(R.drawable.doctor_logo).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return doctorList == null ? 0 : doctorList.size();
	}

	@Override
	public Object getItem(int position) {
		// Only the upper bound is guarded: with three doctors, position 3 returns null, while a
		// negative position reaches get and throws.
		return doctorList != null && doctorList.size() > position ? doctorList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DoctorViewHolder viewHolder;
		// The holder is built once per inflated row; passing parent with false takes layout params
		// from the parent without attaching the row.
		if (convertView == null) {
			// 新建一个view
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_mydoctor, parent, false);
			viewHolder = new DoctorViewHolder();
			viewHolder.dateGrid = new DateGridAdapter(dateList);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.adapter_doctor_item_name_doctorname);
			viewHolder.rankText = (TextView) convertView
					.findViewById(R.id.adapter_doctor_zhicheng);
			viewHolder.hospitalText = (TextView) convertView
					.findViewById(R.id.adapter_doctor_item__hospitalname);
			viewHolder.deptText = (TextView) convertView
					.findViewById(R.id.adapter_doctor_item_sections);
			viewHolder.headImage = (RoundedImageView) convertView
					.findViewById(R.id.adapter_doctor_item_head);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DoctorViewHolder) convertView.getTag();
		}

		// The list itself is not null-checked here; getCount returns 0 for a null list, so the
		// list view asks for no rows then.
		DoctoPage.DoctorPageListBean mDpaetbean = doctorList.get(position);

		// A null entry leaves a recycled row showing the previous doctor's texts, picture and
		// holder position.
		if (mDpaetbean != null) {
			viewHolder.nameText.setText(mDpaetbean.getDoctorname());
			viewHolder.rankText.setText(mDpaetbean.getDoctorrank());
			viewHolder.hospitalText.setText(mDpaetbean.getHospitalname());
			viewHolder.deptText.setText(mDpaetbean.getDeptname());
			ImageLoader.getInstance().displayImage(mDpaetbean.getPictureurl(),
					viewHolder.headImage, imageOptions);
			viewHolder.position = position;
		}

		return convertView;
	}

	static class DoctorViewHolder {
		int position;
		DateGridAdapter dateGrid;
		RoundedImageView headImage;
		TextView nameText;
		TextView rankText;
		TextView hospitalText;
		TextView deptText;
	}

	class DateGridAdapter extends BaseAdapter {
		private List<DateBean.DateListBean> dates;

		public DateGridAdapter(List<DateBean.DateListBean> list) {
			dates = list;
		}

		@Override
		public int getCount() {
			return dates == null ? 0 : dates.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null only for a null or empty list; any other out-of-range position goes to
			// get and throws.
			return dates != null && dates.size() > 0 ? dates.get(position)
					: null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridViewHolder gridViewHolder;
			if (convertView == null) {
				gridViewHolder = new GridViewHolder();
				// 新建一个view
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter1_5_grid, parent, false);
				gridViewHolder.dateText = (TextView) convertView
						.findViewById(R.id.gvadapter_tv);
				// 设置缓存
				convertView.setTag(gridViewHolder);
			} else {
				gridViewHolder = (GridViewHolder) convertView.getTag();
			}

			DateBean.DateListBean dateListBean = dates.get(position);
			// Shows the four characters at indices 6 to 9 of the work date; a date string shorter
			// than 10 characters makes substring throw StringIndexOutOfBoundsException.
			gridViewHolder.dateText.setText(dateListBean.getWorkdate()
					.substring(6, 10));
			return convertView;
		}

		class GridViewHolder {
			TextView dateText;
		}

	}
}
