/*
 * Holds one message record that can travel in a Parcel and be sorted by its creation time string.
 */
package com.uh.rdsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.uh.rdsp.util.DateUtil;

import java.util.Date;

public class LeaveMessage implements Parcelable, Comparable<LeaveMessage> {
	private String content;// 内容
	private int id;
	private String username;
	private int sn1;
	private int state;
	private String createdate;// 创建时间
	private String orderid;// 订单ID
	private int type;

	public LeaveMessage() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: content, id, username, sn1,
	 * state, createdate, orderid, type. Changing one side without the other shifts values into the
	 * wrong fields.
	 */
	public static final Creator<LeaveMessage> CREATOR = new Creator<LeaveMessage>() {

		@Override
		public LeaveMessage[] newArray(int size) {
			return new LeaveMessage[size];
		}

		@Override
		public LeaveMessage createFromParcel(Parcel in) {
			LeaveMessage leaveMessage = new LeaveMessage();
			leaveMessage.setContent(in.readString());
			leaveMessage.setId(in.readInt());
			leaveMessage.setUsername(in.readString());
			leaveMessage.setSn1(in.readInt());
			leaveMessage.setState(in.readInt());
			leaveMessage.setCreatedate(in.readString());
			leaveMessage.setOrderid(in.readString());
			leaveMessage.setType(in.readInt());

			return leaveMessage;
		}
	};

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setSn1(int sn1) {
		this.sn1 = sn1;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeInt(id);
		dest.writeString(username);
		dest.writeInt(sn1);
		dest.writeInt(state);
		dest.writeString(createdate);
		dest.writeString(orderid);
		dest.writeInt(type);
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public int getSn1() {
		return sn1;
	}

	public int getState() {
		return state;
	}

	public String getCreatedate() {
		return createdate;
	}

	public String getOrderid() {
		return orderid;
	}

	public int getType() {
		return type;
	}

	/**
	 * Orders by createdate; if either value is null the result is 0, so such messages count as
	 * equal to any other.
	 */
	@Override
	public int compareTo(LeaveMessage another) {
		int i = 0;
		if (getCreatedate() == null || another.getCreatedate() == null) {
			return i;
		}
		String setformat = "yyyy-MM-dd HH:mm:ss SSS";
		Date set1;
		Date set2;
		// When both strings are 23 characters long they match the pattern with milliseconds.
		// Otherwise only the first 19 characters of each are parsed with a null format, so a
		// string shorter than 19 makes substring throw.
		if (getCreatedate().length() == another.getCreatedate().length() && getCreatedate().length() == 23) {
			set1 = DateUtil.str2Date(getCreatedate(), setformat);
			set2 = DateUtil.str2Date(another.getCreatedate(), setformat);
		} else {

			set1 = DateUtil.str2Date(getCreatedate().substring(0, 19), null);
			set2 = DateUtil.str2Date(another.getCreatedate().substring(0, 19), null);
		}

		// Gives -1 when this message was created earlier, 1 when later and 0 for the same instant,
		// so sorting puts the oldest first.
		if (set1.before(set2)) {
			i = -1;
		} else if (set2.before(set1)) {
			i = 1;
		}
		return i;
	}
}
