/*
 * Adapts a list of Device entries to grid cells that show a name and an icon, reusing recycled
 * cells through a ViewHolder kept in the view tag. The icon is looked up by a resource name built
 * from the device's address, and clearEx frees the image loader together with the list.
 */
package com.b569648152.nwz.measure;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.util.ImageLoader;

import java.util.List;

public class SelectDeviceAdapter extends ArrayAdapter<Device> {

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		try {
			Device device = this.getItem(position);
			if (convertView == null) {
				// New cells are inflated from the layout given to the constructor and get a fresh
				// ViewHolder; recycled cells reuse the holder already stored as their tag.
				view = LayoutInflater.from(this.getContext()).inflate(this.layoutRes, null);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView) view.findViewById(R.id.tvItem);
				viewHolder.iconView = (ImageView) view.findViewById(R.id.imgItem);
				view.setTag(viewHolder);
			} else {
				view = convertView;
			}
			ViewHolder viewHolder = (ViewHolder)view.getTag();
			String name = device.getName();
			String iconFile = device.getAddress();
			viewHolder.nameView.setText(name);

			// The address is lower-cased, dashes become underscores and d_ is prefixed, so an
			// address AB-CD loads the resource named d_ab_cd.
			iconFile = "d_"+iconFile.toLowerCase().replace("-", "_");
			this.imageLoader.loadRes(viewHolder.iconView, iconFile);
		} catch (Exception e) {
			Log.e("SelectDeviceAdapter", e.getMessage(), e);
		}

		// If anything above throws, the error is logged and the view as set so far is returned,
		// which is null when inflation itself failed.
		return view;
	}

	public void clearEx() {
		try {
			if (this.imageLoader != null) {
				this.imageLoader.clearEx();
			}
			this.clear();
		} catch (Exception ex) {
			Log.e("SelectDeviceAdapter", ex.getMessage(), ex);
		}
	}

	public SelectDeviceAdapter(Context context, int layoutRes, List<Device> objects, int width, int height) {
		super(context, layoutRes, objects);
		try {
			this.layoutRes = layoutRes;
			this.imageLoader = new ImageLoader(context, width, height, false);
		} catch (Exception ex) {
			Log.e("SelectDeviceAdapter", ex.getMessage(), ex);
		}
	}

	class ViewHolder {
		TextView nameView;
		ImageView iconView;
	}

	private ImageLoader imageLoader;
	private int layoutRes;
}
