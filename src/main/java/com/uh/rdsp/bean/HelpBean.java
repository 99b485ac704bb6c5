/*
 * One help entry under a doctor-help category. It is Parcelable so the list can pass it to the
 * detail screen, and its Parcel constructor reads fields in the order writeToParcel writes them.
 */
package com.uh.rdsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 医生帮：某一类下的一条帮助（列表项，传给详情页）
 */
@Data
public class HelpBean implements Parcelable {
    private int id;
    private String title;
    private String createdate;

    public HelpBean() {
    }

    /**
     * Reads int id, then title, then createdate, the same order writeToParcel uses.
     */
    protected HelpBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        createdate = in.readString();
    }

    /**
     * Change this and the Parcel constructor together, or the detail screen gets shifted values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(createdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HelpBean> CREATOR = new Creator<HelpBean>() {
        @Override
        public HelpBean createFromParcel(Parcel in) {
            return new HelpBean(in);
        }

        @Override
        public HelpBean[] newArray(int size) {
            return new HelpBean[size];
        }
    };
}
