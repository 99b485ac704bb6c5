/*
 * Binds each user's name and phone into a recycled row view, and paints the row at selectedIndex
 * with a highlight color while every other row stays transparent.
 */
package com.b569648152.nwz.measure;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.JkzmUser;

import java.util.List;

/**
 * 家庭成员列表，选中的一行高亮。
 */
public class SelectUserAdapter extends ArrayAdapter<JkzmUser> {
	private final int layoutRes;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex = -1;

	public SelectUserAdapter(Context context, int layoutRes, List<JkzmUser> users) {
		super(context, layoutRes, users);
		this.layoutRes = layoutRes;
	}

	/**
	 * Only stores the index; the rows repaint the next time the list calls getView, for example
	 * after notifyDataSetChanged.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
		}
		JkzmUser user = getItem(position);
		TextView nameView = (TextView) view.findViewById(R.id.tvUserName);
		TextView phoneView = (TextView) view.findViewById(R.id.tvUserPhone);
		nameView.setText(user.getName());
		phoneView.setText(user.getPhone());
		// A recycled view may still carry an old highlight, so the background of every row is set
		// explicitly.
		view.setBackgroundColor(position == selectedIndex ? Color.parseColor("#D6EAF8") : Color.TRANSPARENT);
		return view;
	}
}
