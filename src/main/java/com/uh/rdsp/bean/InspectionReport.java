/*
 * One inpatient lab report entry with id, item name and date, Parcelable so it can be passed to
 * the report detail screen.
 */
package com.uh.rdsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 住院检验报告条目
 */
@Data
public class InspectionReport implements Parcelable {
    private int id;
    private String item;
    private String cdate;

    public InspectionReport() {
    }

    /**
     * Reads int id, then item, then cdate, the same order writeToParcel writes.
     */
    protected InspectionReport(Parcel in) {
        id = in.readInt();
        item = in.readString();
        cdate = in.readString();
    }

    /**
     * Change this and the Parcel constructor together to keep values in their own fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(item);
        dest.writeString(cdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild the report when the receiving screen reads it.
     */
    public static final Creator<InspectionReport> CREATOR = new Creator<InspectionReport>() {
        @Override
        public InspectionReport createFromParcel(Parcel in) {
            return new InspectionReport(in);
        }

        @Override
        public InspectionReport[] newArray(int size) {
            return new InspectionReport[size];
        }
    };
}
