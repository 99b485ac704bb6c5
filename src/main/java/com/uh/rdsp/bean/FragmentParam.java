/*
 * Parcelable settings that tell the generic list screen what to show: title, the request name and
 * body to load data with, the row layout and row data class, whether loading is paged, and what to
 * show when the list is empty. It is built with the five-argument constructor, passed in an
 * Intent, and rebuilt by CREATOR through the Parcel constructor, whose read order must match
 * writeToParcel.
 */
package com.uh.rdsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用列表（CommonFragmentList）的参数：标题、请求方法名和请求体、列表项布局和数据类、是否分页、空列表提示
 */
public class FragmentParam implements Parcelable {

    private String title;
    /**
     * Request name and body are kept as strings so the parameters pass through a Parcel whatever
     * the request is.
     */
    private String requestName;
    private String requestBody;
    private int itemLayoutId;
    /**
     * Class name of the row data, kept as a string because a Class object cannot be written to a
     * Parcel.
     */
    private String itemClassName;
    /**
     * Paging is on unless setPage(false) is called.
     */
    private boolean page = true;
    /**
     * The constructor does not set these, so emptyMsg stays null and emptyImg stays 0 unless they
     * come through a Parcel.
     */
    private String emptyMsg;
    private int emptyImg;

    public FragmentParam(String title, String requestName, String requestBody, int itemLayoutId, String itemClassName) {
        this.title = title;
        this.requestName = requestName;
        this.requestBody = requestBody;
        this.itemLayoutId = itemLayoutId;
        this.itemClassName = itemClassName;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since Parcel values carry no
     * names and one step out of place shifts every later field.
     */
    protected FragmentParam(Parcel in) {
        title = in.readString();
        requestName = in.readString();
        requestBody = in.readString();
        itemLayoutId = in.readInt();
        itemClassName = in.readString();
        // The boolean comes back from a byte: any non-zero byte means true, matching the 1 or 0
        // written below.
        page = in.readByte() != 0;
        emptyMsg = in.readString();
        emptyImg = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(requestName);
        dest.writeString(requestBody);
        dest.writeInt(itemLayoutId);
        dest.writeString(itemClassName);
        // Written as a byte because this Parcel code uses byte flags for booleans; true is 1 and
        // false is 0.
        dest.writeByte((byte) (page ? 1 : 0));
        dest.writeString(emptyMsg);
        dest.writeInt(emptyImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this field to rebuild the object when it reads the Intent extra.
     */
    public static final Creator<FragmentParam> CREATOR = new Creator<FragmentParam>() {
        @Override
        public FragmentParam createFromParcel(Parcel in) {
            return new FragmentParam(in);
        }

        @Override
        public FragmentParam[] newArray(int size) {
            return new FragmentParam[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getRequestName() {
        return requestName;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public String getItemClassName() {
        return itemClassName;
    }

    public boolean isPage() {
        return page;
    }

    /**
     * Call before the param is put into the Intent; later changes do not reach the copy that the
     * other screen reads from the Parcel.
     */
    public void setPage(boolean page) {
        this.page = page;
    }

    public String getEmptyMsg() {
        return emptyMsg;
    }

    public int getEmptyImg() {
        return emptyImg;
    }
}
