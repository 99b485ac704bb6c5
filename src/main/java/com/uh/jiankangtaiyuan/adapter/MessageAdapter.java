/*
 * Shows a chat conversation with two row layouts, received messages for type 0 and sent messages
 * for type 1. The layout is chosen per item through getItemViewType, so the list only hands back a
 * recycled row of the matching layout. Each bind sets the timestamp minus its last four
 * characters, the message text and an avatar. Sent messages use the logged-in user's image from
 * preferences, and others use the message's own head image. refreshList swaps the list, redraws
 * and scrolls to the last message, while setList only swaps the reference.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.push.IMMessage;
import com.uh.jiankangtaiyuan.util.SharedPrefUtil;
import com.uh.jiankangtaiyuan.view.CircleImageView;

import java.util.List;

// ClassName:MessageAdapter
// Function:聊天适配器
public class MessageAdapter extends BaseAdapter{

	private List<IMMessage> messages;
	private final Context context;
	private LayoutInflater inflater;
    private final ListView listView;
    public SharedPrefUtil mSharedPrefUtil;

    public MessageAdapter(List<IMMessage> messages, ListView listView,Context context){
        this.listView=listView;
		this.messages=messages;
		this.context=context;
        mSharedPrefUtil = new SharedPrefUtil(this.context, "loginUserSharedPref");
	}


    /**
     * Description: 刷新列表
     */
    public void refreshList(List<IMMessage> list) {
        messages = list;

        notifyDataSetChanged();
        // Runs after notifying, so the list already holds the new items when it jumps to the last
        // position.
        listView.setSelection(list.size() - 1);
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

    @Override
	public int getViewTypeCount() {
		// One view type per layout. getItemViewType must return a value in 0..1, so each message
		// type has to be 0 or 1.
		return 2;
	}
    
	@Override
	public int getItemViewType(int position) {
		// The message type doubles as the view-type index.
		return getItem(position).getMsgType();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MessageRowHolder holder;
	
		if (convertView == null) {
			holder = new MessageRowHolder();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// The layout is picked only when inflating. Since the view type equals msgType, a
			// recycled convertView already has the right layout.
			if(messages.get(position).getMsgType()==0){
				convertView = inflater.inflate(R.layout.row_received_message,null);
			}else{
				convertView = inflater.inflate(R.layout.row_sent_message, null);
			}
			
			holder.timeText=(TextView)convertView.findViewById(R.id.timestamp);
			holder.contentText=(TextView)convertView.findViewById(R.id.tv_chatcontent);
			holder.headImage=(CircleImageView)convertView.findViewById(R.id.iv_userhead);
			convertView.setTag(holder);
		} else {
			holder = (MessageRowHolder) convertView.getTag();
		}

        IMMessage msg = messages.get(position);

         // Drops the last four characters, so for example a 23-character time shows its first 19.
         // The time must be non-null and at least four characters long.
         holder.timeText.setText(msg.getTime().subSequence(0,msg.getTime().length()-4));
		
		holder.contentText.setText(msg.getContent());

		// 根据消息类型设置头像
		if(msg.getMsgType()==1){
			// Nothing is loaded when the stored image is empty, so the head view keeps whatever it
			// last showed.
			if(!TextUtils.isEmpty(mSharedPrefUtil.getString("headimg",null))){
				ImageLoader.getInstance().displayImage(mSharedPrefUtil.getString("headimg",null), holder.headImage);
			}
		}else{
			if(!TextUtils.isEmpty(msg.getImg_head())){
			 ImageLoader.getInstance().displayImage(msg.getImg_head(), holder.headImage);	
			}
		}
		
		return convertView;
	}

	class MessageRowHolder{
		TextView timeText;
		TextView contentText;
		CircleImageView headImage;
	}
	/**
	 * Unlike refreshList, this neither notifies the list nor scrolls.
	 */
	public void setList(List<IMMessage> messages) {
		this.messages = messages;
	}
}
