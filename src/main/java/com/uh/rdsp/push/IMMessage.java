/*
 * One chat message that can be passed in a Parcel and sorted. writeToParcel and the Parcel
 * constructor handle the eight fields in the same order, and CREATOR rebuilds messages from that
 * stream. compareTo orders by the time string, so sorting gives time order as long as every time
 * uses the fixed format.
 */
package com.uh.rdsp.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条聊天消息。按时间先后排序
 */
public class IMMessage implements Parcelable, Comparable<IMMessage> {
    /** 消息内容 */
    private String content;
    /** 时间，格式 yyyy-MM-dd HH:mm:ss SSS */
    private String time;
    /** 对方的 jid */
    private String fromSubJid;
    private String msg_to;
    private String name;
    private String img_head;
    /** 0：收到的消息，1：发出的消息 */
    private int msgType;
    /** 1：已发送，0：未发送 */
    private int is_send;

    public IMMessage() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position in
     * both methods.
     */
    protected IMMessage(Parcel in) {
        content = in.readString();
        time = in.readString();
        fromSubJid = in.readString();
        msg_to = in.readString();
        name = in.readString();
        img_head = in.readString();
        msgType = in.readInt();
        is_send = in.readInt();
    }

    public static final Creator<IMMessage> CREATOR = new Creator<IMMessage>() {
        @Override
        public IMMessage createFromParcel(Parcel in) {
            return new IMMessage(in);
        }

        @Override
        public IMMessage[] newArray(int size) {
            return new IMMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(time);
        dest.writeString(fromSubJid);
        dest.writeString(msg_to);
        dest.writeString(name);
        dest.writeString(img_head);
        dest.writeInt(msgType);
        dest.writeInt(is_send);
    }

    /**
     * 时间格式固定，按字符串比较即按时间先后
     */
    @Override
    public int compareTo(IMMessage other) {
        // A null time sorts before any set time, and two null times compare as 0.
        if (time == null) {
            return other.time == null ? 0 : -1;
        }
        if (other.time == null) {
            return 1;
        }
        // String order equals time order only because each part is zero-padded to a fixed width,
        // so "09:05:00" sorts before "10:00:00". A time in another format would sort by
        // characters.
        return time.compareTo(other.time);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFromSubJid() {
        return fromSubJid;
    }

    public void setFromSubJid(String fromSubJid) {
        this.fromSubJid = fromSubJid;
    }

    public String getMsg_to() {
        return msg_to;
    }

    public void setMsg_to(String msg_to) {
        this.msg_to = msg_to;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_head() {
        return img_head;
    }

    public void setImg_head(String img_head) {
        this.img_head = img_head;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getIs_send() {
        return is_send;
    }

    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }
}
