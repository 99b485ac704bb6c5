/*
 * Adapts a list of DoctorHelpBean categories for a list view, showing each item's image through
 * Universal Image Loader and its name. Rows reuse recycled views through a ViewHolder stored as
 * the view tag. DoctorHelpActivity passes its own beanList both to the constructor and to setList.
 * The adapter therefore reads the list that activity fills, and the activity calls
 * notifyDataSetChanged after changing it.
 */
package com.uh.jiankangtaiyuan.home.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.homebean.DoctorHelpBean;
import com.uh.rdsp.util.SharedPrefUtil;

import java.util.List;

public class DoctorHelpAdapter extends BaseAdapter {
	private static final String TAG = DoctorHelpAdapter.class.getSimpleName();
	private List<DoctorHelpBean> items;
	private DisplayImageOptions displayOptions;
	private final Context context;
	private final SharedPrefUtil sharedPrefUtil;

	/**
	 * The list is kept by reference, so changes the caller makes appear after notifyDataSetChanged
	 * without calling setList again.
	 */
	public DoctorHelpAdapter(List<DoctorHelpBean> items, Context context) {
		this.items = items;
		this.context = context;
		sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered; its views are cached in a
		// ViewHolder on the tag, so reused rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctorhelp, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.visits_remind);
			holder.titleView = (TextView) convertView.findViewById(R.id.commontype);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(items.get(position).getImgurl(), holder.imageView,displayOptions);
		holder.titleView.setText(items.get(position).getName());

		return convertView;
	}

	public void setList(List<DoctorHelpBean> items){
		this.items=items;
	}
	class ViewHolder {
		ImageView imageView;
		TextView titleView;
	}

}
