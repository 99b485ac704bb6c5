/*
 * Shows a chat conversation as a list, drawing each IMMessage as either a received or a sent row
 * chosen by its message type. The ListView passed in is kept so that refreshList can jump to the
 * newest message after swapping in a new list. The sender's own avatar URL is read from the
 * "loginUserSharedPref" preferences under "headimg", while received rows take the avatar URL
 * carried by the message itself.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.push.IMMessage;
import com.uh.rdsp.util.SharedPrefUtil;
import com.uh.rdsp.view.CircleImageView;

import java.util.List;

/**
 * 消息详情适配器
 */
public class MessageAdapter extends BaseAdapter {
	private List<IMMessage> messages;// 存储消息
	private final Context context;
	/**
	 * Held only so refreshList can scroll it to the last row after the data changes.
	 */
	private final ListView listView;// 需要刷新的ListView
	private LayoutInflater inflater;
	public SharedPrefUtil mSharedPrefUtil;

	public MessageAdapter(List<IMMessage> messages, ListView listView,
			Context context) {
		super();
		this.listView = listView;
		this.messages = messages;
		this.context = context;
		mSharedPrefUtil =new SharedPrefUtil( this.context ,"loginUserSharedPref");

	}

	/**
	 * Replaces the backing list, redraws the rows and then selects the last index, so a list of 5
	 * messages scrolls to position 4.
	 */
	public void refreshList(List<IMMessage> messages) {
		this.messages = messages;
		notifyDataSetChanged();
		listView.setSelection(messages.size() - 1);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public IMMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two row layouts are used, so getMsgType must return 0 or 1 for every message; ListView
	 * recycles views per type and rejects other values.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	public int getItemViewType(int position) {
		IMMessage msg = getItem(position);
		return msg.getMsgType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder messageHolder;
		if (convertView == null) {
			messageHolder = new MessageHolder();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Type 0 inflates the received-message row and any other type the sent-message row;
			// the type-based recycling keeps a reused view on the right layout.
			if (messages.get(position).getMsgType() == 0) {
				convertView = inflater.inflate(R.layout.row_received_message,
						null);
			} else {
				convertView = inflater
						.inflate(R.layout.row_sent_message, null);
			}
			messageHolder.timeView = ((TextView) convertView
					.findViewById(R.id.timestamp));
			messageHolder.contentView = ((TextView) convertView
					.findViewById(R.id.tv_chatcontent));
			messageHolder.headView = ((CircleImageView) convertView
					.findViewById(R.id.iv_userhead));

			convertView.setTag(messageHolder);
		} else {
			messageHolder = (MessageHolder) convertView.getTag();
		}

		IMMessage message = messages.get(position);
		// Drops the last four characters of the time string, so the time must be at least four
		// characters long; a 19-character time shows its first 15 characters.
		messageHolder.timeView.setText(message.getTime().subSequence(0,
				message.getTime().length() - 4));
		messageHolder.contentView.setText(message.getContent());
		
		// Type 1 rows take the logged-in user's own avatar from preferences; other rows use the
		// avatar URL on the message, and an empty URL loads nothing.
		if (message.getMsgType() == 1) {//设置发送消息的用户头像
			if(!TextUtils.isEmpty(mSharedPrefUtil.getString("headimg", null))){//用户的头像不为空
				ImageLoader.getInstance().displayImage(mSharedPrefUtil.getString("headimg", null), messageHolder.headView);
			}
		}else{
			if(!TextUtils.isEmpty(message.getImg_head())){
				ImageLoader.getInstance().displayImage(message.getImg_head(), messageHolder.headView);
			}
		}
		return convertView;
	}

	class MessageHolder {
		TextView timeView;
		TextView contentView;
		CircleImageView headView;

	}
	
	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged for the change to
	 * show.
	 */
	public void setList(List<IMMessage> mList){
		this.messages = mList;
	}
}
