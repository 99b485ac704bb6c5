/*
 * Supplies a list view with one card per hospital entry, showing name, address and phone text plus
 * a background picture and a logo loaded asynchronously through the shared image loader. The
 * constructor builds one display-options object that every image request reuses. Loading, an empty
 * URL and a failed load all show the same watermark drawable, with memory and disk caching and
 * RGB_565 bitmaps at two bytes per pixel. Rows are recycled through a holder stored as the view's
 * tag, so the child views are looked up only when a row is first inflated.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.HospitalMian;
import com.uh.rdsp.view.RoundedImageView;

import java.util.List;

public class FragmentHospitalAdapter extends BaseAdapter {

	private final Context context;

	/**
	 * Held by reference, as passed in; changes the caller makes to this list show up once the
	 * adapter is notified.
	 */
	private final List<HospitalMian.HospitalListBean> hospitals;

	private final DisplayImageOptions displayOptions;

	public FragmentHospitalAdapter(List<HospitalMian.HospitalListBean> list, Context activity) {
		hospitals = list;
		context = activity;

		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.watermark_bg)
				.showImageForEmptyUri(R.drawable.watermark_bg).showImageOnFail(R.drawable.watermark_bg).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view never asks for an item.
		return hospitals == null ? 0 : hospitals.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for a null or empty list; otherwise the position goes straight to the list.
		return hospitals == null || hospitals.isEmpty() ? null : hospitals.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		HospitalCardHolder holder;
		if (arg1 == null) {
			holder = new HospitalCardHolder();
			// Passing the parent with attachToRoot false lets the row take layout params from the
			// list while the list view attaches it itself.
			arg1 = LayoutInflater.from(context).inflate(R.layout.adapter_namehospital, arg2, false);

			holder.backgroundImage = (ImageView) arg1.findViewById(R.id.imgbg);
			holder.nameText = (TextView) arg1.findViewById(R.id.name);
			holder.addressText = (TextView) arg1.findViewById(R.id.address);
			holder.phoneText = (TextView) arg1.findViewById(R.id.phone);
			holder.logoImage = (RoundedImageView) arg1.findViewById(R.id.imglogo);
			arg1.setTag(holder);
		} else {
			holder = (HospitalCardHolder) arg1.getTag();
		}

		HospitalMian.HospitalListBean hospital = hospitals.get(position);
		// A null entry skips binding, so the row's views keep the values from their previous use.
		if (hospital != null) {
			holder.nameText.setText(hospital.getHospitalname());
			holder.addressText.setText(hospital.getAddress());
			holder.phoneText.setText(hospital.getTelephoneno());
			// Both images share displayOptions, so a null or empty URL shows the watermark
			// drawable.
			ImageLoader.getInstance().displayImage(hospital.getPictureurl(), holder.backgroundImage, displayOptions);
			ImageLoader.getInstance().displayImage(hospital.getLogourl(), holder.logoImage, displayOptions);
		}

		return arg1;
	}

	/**
	 * Caches the five child views found once per inflated row and reused on every later bind.
	 */
	static class HospitalCardHolder {
		ImageView backgroundImage;
		TextView nameText;
		TextView addressText;
		TextView phoneText;
		RoundedImageView logoImage;
	}

}
