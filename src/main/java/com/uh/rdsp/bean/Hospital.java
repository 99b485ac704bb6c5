/*
 * Model of one hospital or branch in a list, with flags for child branches, booking access and
 * same-day registration, display text pieces and coordinates. It implements both Serializable and
 * Parcelable, and the Parcel constructor rebuilds all 23 fields in the same order writeToParcel
 * writes them. Lombok gives the no-argument constructor used when it is built from response data.
 */
package com.uh.rdsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医院(院区)列表项
 */
@Data
@NoArgsConstructor
public class Hospital implements Serializable, Parcelable {
    private String id;
    private String hospitalname;
    /** 医院类型 */
    private String hosptype;
    /** 等级 */
    private String grade;
    private String address;
    private String pictureurl;
    private String logourl;
    /** 是否有分院 0:无 */
    private int haschild;
    /** 分院数 */
    private String childnum;
    /** 是否接入预约 1:接入 */
    private int accessflag;
    private String accessflagStr;
    /** 可预约天数及前后缀文字 */
    private String daynum;
    private String str1;
    private String str2;
    /** 距离前缀 */
    private String str3;
    private String distance;
    /** 当日挂号 */
    private int ordertoday;
    private String paystatus;
    private String convenienttype;
    private String familystate;
    private String mtcstate;
    /**
     * Doubles, unlike the text fields, so they can be used directly for maps or distance maths.
     */
    private double latitude;
    private double longitude;

    /**
     * Order is the contract with writeToParcel: 7 strings, int haschild, childnum, int accessflag,
     * 8 strings, int ordertoday, 4 strings, then latitude and longitude as doubles. Reading an int
     * where a string was written shifts every later field.
     */
    protected Hospital(Parcel in) {
        id = in.readString();
        hospitalname = in.readString();
        hosptype = in.readString();
        grade = in.readString();
        address = in.readString();
        pictureurl = in.readString();
        logourl = in.readString();
        haschild = in.readInt();
        childnum = in.readString();
        accessflag = in.readInt();
        accessflagStr = in.readString();
        daynum = in.readString();
        str1 = in.readString();
        str2 = in.readString();
        str3 = in.readString();
        distance = in.readString();
        ordertoday = in.readInt();
        paystatus = in.readString();
        convenienttype = in.readString();
        familystate = in.readString();
        mtcstate = in.readString();
        // The two doubles are last on both sides; a field added after them must be added last in
        // writeToParcel too.
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Keep this list and the constructor above in step field by field, since a Parcel stores only
     * values in sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(hospitalname);
        dest.writeString(hosptype);
        dest.writeString(grade);
        dest.writeString(address);
        dest.writeString(pictureurl);
        dest.writeString(logourl);
        dest.writeInt(haschild);
        dest.writeString(childnum);
        dest.writeInt(accessflag);
        dest.writeString(accessflagStr);
        dest.writeString(daynum);
        dest.writeString(str1);
        dest.writeString(str2);
        dest.writeString(str3);
        dest.writeString(distance);
        dest.writeInt(ordertoday);
        dest.writeString(paystatus);
        dest.writeString(convenienttype);
        dest.writeString(familystate);
        dest.writeString(mtcstate);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a Hospital from a Parcel through the protected constructor; the array form lets
     * Android read arrays of hospitals.
     */
    public static final Creator<Hospital> CREATOR = new Creator<Hospital>() {
        @Override
        public Hospital createFromParcel(Parcel in) {
            return new Hospital(in);
        }

        @Override
        public Hospital[] newArray(int size) {
            return new Hospital[size];
        }
    };
}
