/*
 * Feeds a ListView with check-report notices, binding each FragmentMessageListBean to a row with
 * title, message, a short date and a checkbox. Rows are reused through a holder kept in the view
 * tag. The shared isShowCheckBox flag decides for every row whether its checkbox appears; callers
 * switch it with isShowCheckBox(boolean), which refreshes the list, and swap data with setList.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.FragmentMessageListBean;
import com.uh.rdsp.util.ViewUtil;

import java.util.List;

public class CheckReportNoticeAdapter extends BaseAdapter {
	private List<FragmentMessageListBean> messages;
	private final Context context;
	public boolean isShowCheckBox;

	public CheckReportNoticeAdapter(List<FragmentMessageListBean> message,
									Context context) {
		messages = message;
		this.context = context;
	}

	/**
	 * A null list and an empty list both count as zero rows, so the adapter can start with no
	 * data.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (messages != null && messages.size() > 0) {
			count = messages.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		if (messages != null && messages.size() > 0) {
			obj = messages.get(position);
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckReportHolder holder;
		if (convertView == null) {
			holder = new CheckReportHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_check_report_notice, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.msg_check_report_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.msg_check_report_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.msg_check_report_time);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_report_msg_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (CheckReportHolder) convertView.getTag();
		}
		if (isShowCheckBox) {
			ViewUtil.showView(holder.checkBox);
		} else {
			ViewUtil.hideView(holder.checkBox, true);
		}
		// Reads messages directly, so it relies on getCount having reported a non-empty list
		// covering this position.
		FragmentMessageListBean listBean = messages.get(position);
		holder.titleView.setText(listBean.getTitle());
		holder.contentView.setText(listBean.getMessage());
		// Only dates longer than ten characters are shown, cut to their first ten, so a
		// "yyyy-MM-dd HH:mm:ss" value becomes "yyyy-MM-dd".
		if (!TextUtils.isEmpty(listBean.getCreatedate()) && listBean.getCreatedate().length() > 10) {
			holder.timeView.setText(listBean.getCreatedate().substring(0, 10));
		}
		// The checked state is taken from the bean on every bind, so a reused row never keeps
		// another row's tick.
		holder.checkBox.setChecked(messages.get(position).isChecked());
		return convertView;
	}
	class CheckReportHolder {
		TextView titleView;
		TextView contentView;
		TextView timeView;

		CheckBox checkBox;
	}

	/**
	 * Replaces the list without notifying; the rows change once the adapter is notified or the
	 * list redraws.
	 */
	public void setList(List<FragmentMessageListBean> beans) {
		messages = beans;
	}

	/**
	 * Sets the flag read by getView and calls notifyDataSetChanged so every visible row re-binds
	 * with the new checkbox state.
	 */
	public void isShowCheckBox(boolean isShow) {
		this.isShowCheckBox = isShow;
		notifyDataSetChanged();
	}
}
