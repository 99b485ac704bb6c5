/*
 * Model of one appointment order. It crosses Parcels as a single Gson JSON string, not field by
 * field, so every instance field goes through the Parcel without changing the parcel code.
 */
package com.uh.rdsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 我的预约订单
 */
@Data
@NoArgsConstructor
public class BookingOrder implements Parcelable {
    private String orderid;
    private String orderno;
    private String username;
    private String hospitalname;
    private String deptname;
    private String doctorname;
    /** 医生id */
    private String doctoruid;
    private String orderprice;
    private String visitdate;
    private String periodname;
    /** 0:按时段显示 */
    private int bpretime;
    /** 挂号序号 */
    private String regid;
    /** 订单状态 */
    private int state;
    /** 距就诊天数 */
    private String surplusdate;
    private int ordertype;
    /** 医生是否停诊 1:停诊 */
    private int endtreat;
    private int paystate;
    private int paystatus;
    /** 评价状态 */
    private int commentstate;
    /** 病情描述 */
    private String illnessdesc;
    private String barCodeContent;
    private String barCodeHint;

    /**
     * Rebuilds the order by parsing the one string written in writeToParcel, so reading and
     * writing stay in step however many fields the class has.
     */
    public static final Creator<BookingOrder> CREATOR = new Creator<BookingOrder>() {
        @Override
        public BookingOrder createFromParcel(Parcel in) {
            // Gson matches JSON keys to field names, so renaming a field drops its value on the
            // next Parcel read.
            return new Gson().fromJson(in.readString(), BookingOrder.class);
        }

        @Override
        public BookingOrder[] newArray(int size) {
            return new BookingOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson skips static fields by default, so CREATOR is not written into the JSON.
        dest.writeString(new Gson().toJson(this));
    }
}
