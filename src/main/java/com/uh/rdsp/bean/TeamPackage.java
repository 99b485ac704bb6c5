/*
 * Family doctor team service package, Parcelable with its two booleans written as bytes; the
 * Parcel constructor reads the seven fields in the order writeToParcel writes them.
 */
package com.uh.rdsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 家庭医生团队服务包。fwbmc 名称，fwbsm 说明，b_price 价格；showCheck 是否显示“测量”按钮，
 * signStatu 为所在签约记录的签约状态（列表绑定前写入）
 */
@Data
public class TeamPackage implements Parcelable {
    private String id;
    private String fwbmc;
    private String fwbsm;
    private String b_price;
    private boolean showCheck;
    /** 签约时是否选中 */
    private boolean flag;
    private int signStatu;

    public TeamPackage() {
    }

    /**
     * Reads four strings, then showCheck and flag as bytes, then int signStatu, all in
     * writeToParcel's order.
     */
    protected TeamPackage(Parcel in) {
        id = in.readString();
        fwbmc = in.readString();
        fwbsm = in.readString();
        b_price = in.readString();
        // Any non-zero byte gives true, matching the 1 or 0 written below.
        showCheck = in.readByte() != 0;
        flag = in.readByte() != 0;
        signStatu = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fwbmc);
        dest.writeString(fwbsm);
        dest.writeString(b_price);
        // Booleans are written as 1 or 0 bytes; changing one side alone would throw off every
        // value read after it.
        dest.writeByte((byte) (showCheck ? 1 : 0));
        dest.writeByte((byte) (flag ? 1 : 0));
        dest.writeInt(signStatu);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this when a screen reads packages from an Intent or Bundle.
     */
    public static final Creator<TeamPackage> CREATOR = new Creator<TeamPackage>() {
        @Override
        public TeamPackage createFromParcel(Parcel in) {
            return new TeamPackage(in);
        }

        @Override
        public TeamPackage[] newArray(int size) {
            return new TeamPackage[size];
        }
    };
}
