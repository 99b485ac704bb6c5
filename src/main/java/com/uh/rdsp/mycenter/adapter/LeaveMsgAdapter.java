/*
 * Feeds a ListView with leave messages shown as chat rows. getView inflates a fresh row on every
 * call. When the message type is 2 it uses the received layout and the avatar URL given to the
 * constructor. Otherwise it uses the sent layout and the avatar stored under "headimg" in the
 * "loginUserSharedPref" preferences. setList swaps in a new list, redraws and scrolls to the last
 * row.
 */
package com.uh.rdsp.mycenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.LeaveMessage;
import com.uh.rdsp.R;
import com.uh.rdsp.util.SharedPrefUtil;
import com.uh.rdsp.view.CircleImageView;

import java.util.List;

public class LeaveMsgAdapter extends BaseAdapter {
	private List<LeaveMessage> messages;
	private ListView listView;
	private LayoutInflater inflater;
	private Context context;
	SharedPrefUtil prefUtil ;
	private String userHeadImage;

	public LeaveMsgAdapter(Context context, ListView listView, List<LeaveMessage> messages,String userHeadImage) {
		this.context = context;
		this.listView = listView;
		this.messages = messages;
		this.userHeadImage = userHeadImage;
		inflater = LayoutInflater.from(context);
		prefUtil = new SharedPrefUtil(context, "loginUserSharedPref");

	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public LeaveMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return messages.size();
	}


	/**
	 * Replaces the backing list, redraws, then selects the last position so the newest message is
	 * in view; the list reference is kept as given, not copied.
	 */
	public void setList(List<LeaveMessage> list) {
		messages = list;
		notifyDataSetChanged();
		listView.setSelection(messages.size()-1);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 获取当前item的数据bean
		LeaveMessage messageItem = getItem(position);	

		// type 2 is a received message
		if (messageItem.getType() == 2) {
			// 接收消息
			convertView = inflater.inflate(R.layout.row_received_message, null);
		} else {
			// 发送消息
			convertView = inflater.inflate(R.layout.row_sent_message, null);
		}
		
		TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);// 发送的时间
		CircleImageView iv_userhead = (CircleImageView) convertView.findViewById(R.id.iv_userhead);// 用户头像
		TextView tvChatcontent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
		TextView tv_userid = (TextView) convertView.findViewById(R.id.tv_userid);// 用户标识	

		tvChatcontent.setText(messageItem.getContent());
		// Keeps only the first 16 characters of the creation date, so a 19-character value loses
		// its last 3; a string shorter than 16 characters throws StringIndexOutOfBoundsException.
		timestamp.setText(messageItem.getCreatedate().substring(0, 16));
		tv_userid.setText(messageItem.getUsername());

		// The avatar follows the same type test as the layout: type 2 shows the constructor's
		// userHeadImage, and any other type shows the saved "headimg" value, which is null if none
		// was saved.
		if (messageItem.getType() == 2) {
			ImageLoader.getInstance().displayImage(userHeadImage, iv_userhead);
		} else {
			ImageLoader.getInstance().displayImage(prefUtil.getString("headimg",null), iv_userhead);
		}



		return convertView;
	}
	
	static class ViewHolder {
		@BindView(R.id.timestamp)
		TextView timestamp;

		@BindView(R.id.iv_userhead)
		CircleImageView ivUserhead;

		@BindView(R.id.tv_chatcontent)
		TextView tvChatcontent;
		@BindView(R.id.tv_userid)
		TextView tvUserid;
	}
}
