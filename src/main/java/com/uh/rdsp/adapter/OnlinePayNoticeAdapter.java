/*
 * Lists payment notices, each with a title, a message, a time cut to its first 10 characters and a
 * checkbox. A public flag switches every row between normal mode and a delete mode that shows the
 * checkboxes. The checked state of each row is read from its bean, so selections have to be stored
 * on the beans and not on the views.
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

public class OnlinePayNoticeAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * When true, every row shows its checkbox; set it through isShowCheckBox(boolean) so the list
	 * redraws.
	 */
	public boolean isShowCheckBox;

	private List<FragmentMessageListBean> messages;// 存储消息

	public OnlinePayNoticeAdapter(List<FragmentMessageListBean> messages,
								  Context context) {
		this.messages = messages;
		this.context = context;

	}

	@Override
	public int getCount() {
		// A null or empty list gives a count of zero instead of throwing.
		return messages != null && messages.size() > 0 ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; for a non-empty list an out-of-range position
		// still throws.
		return messages != null && messages.size() > 0 ? messages.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeHolder messageHolder;
		if (convertView == null) {
			messageHolder = new NoticeHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_online_pay_notice, null);
			messageHolder.titleView = ((TextView) convertView
					.findViewById(R.id.msg_pay_title));
			messageHolder.messageView = ((TextView) convertView
					.findViewById(R.id.msg_pay_content));
			messageHolder.timeView = ((TextView) convertView
					.findViewById(R.id.msg_pay_time));

			messageHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.pay_msg_checkbox);

			convertView.setTag(messageHolder);
		} else {
			messageHolder = (NoticeHolder) convertView.getTag();
		}

		// The checkbox visibility is applied on every bind, including recycled rows, so all rows
		// follow the current mode.
		if (isShowCheckBox) {
			ViewUtil.showView(messageHolder.checkBox);
		} else {
			ViewUtil.hideView(messageHolder.checkBox, true);
		}

		FragmentMessageListBean noticeMessage = messages.get(position);
		messageHolder.titleView.setText(noticeMessage.getTitle());
		messageHolder.messageView.setText(noticeMessage.getMessage());
		// Only a time longer than 10 characters is cut and set, so a 19-character time shows its
		// first 10; an empty or shorter time is not written to the row.
		if(!TextUtils.isEmpty(noticeMessage.getCreatedate()) && noticeMessage.getCreatedate().length()>10)
			messageHolder.timeView.setText((noticeMessage.getCreatedate()).substring(0, 10));
		// Taken from the bean on every bind, so a recycled row never keeps the previous item's
		// check state.
		messageHolder.checkBox.setChecked(messages.get(position).isChecked());
		return convertView;
	}

	class NoticeHolder {
		TextView titleView;
		TextView messageView;
		TextView timeView;
		CheckBox checkBox;
	}

	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged for the change to
	 * show.
	 */
	public void setList(List<FragmentMessageListBean> mList) {
		this.messages = mList;
	}

	/**
	 * 删除模式和普通模式切换<br/>
	 */

	public void isShowCheckBox(boolean b) {
		isShowCheckBox = b;
		notifyDataSetChanged();
	};
}
