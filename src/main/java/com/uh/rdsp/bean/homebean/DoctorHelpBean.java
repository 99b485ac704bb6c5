/*
 * One doctor-help category, with an id, a name and an image link. It is Parcelable so it can be
 * passed between screens, and Lombok adds accessors.
 */
package com.uh.rdsp.bean.homebean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 医生帮分类
 */
@Data
public class DoctorHelpBean implements Parcelable {
    private int id;
    private String name;
    private String imgurl;

    public DoctorHelpBean() {
    }

    /**
     * Reads id, name and imgurl in the order writeToParcel writes them. The two methods must
     * change together, or every field shifts by one slot.
     */
    protected DoctorHelpBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        imgurl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imgurl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android unparcelling looks this up as the public static field named CREATOR, so its name and
     * modifiers must stay.
     */
    public static final Creator<DoctorHelpBean> CREATOR = new Creator<DoctorHelpBean>() {
        @Override
        public DoctorHelpBean createFromParcel(Parcel in) {
            return new DoctorHelpBean(in);
        }

        @Override
        public DoctorHelpBean[] newArray(int size) {
            return new DoctorHelpBean[size];
        }
    };
}
