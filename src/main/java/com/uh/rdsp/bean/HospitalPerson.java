/*
 * Bound inpatient's details (admission number, bed, hospital, department and admission date). It
 * is Parcelable so screens can hand the patient on, and the Parcel constructor reads the eleven
 * fields in the order writeToParcel writes them.
 */
package com.uh.rdsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 绑定的住院病人信息
 */
@Data
public class HospitalPerson implements Parcelable {
    private int id;
    private String username;
    private String sex;
    private String age;
    //住院号
    private String adnumber;
    //床号
    private String debnum;
    private String hospitaluid;
    private String hospitalname;
    private String deptuid;
    private String deptname;
    //入院日期
    private String hospdate;

    public HospitalPerson() {
    }

    /**
     * Reads int id first, then ten strings from username to hospdate, the same sequence
     * writeToParcel uses.
     */
    protected HospitalPerson(Parcel in) {
        id = in.readInt();
        username = in.readString();
        sex = in.readString();
        age = in.readString();
        adnumber = in.readString();
        debnum = in.readString();
        // The hospital and department ids are strings here even though id is an int.
        hospitaluid = in.readString();
        hospitalname = in.readString();
        deptuid = in.readString();
        deptname = in.readString();
        hospdate = in.readString();
    }

    /**
     * Any new field must be written here and read in the constructor at the same place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(adnumber);
        dest.writeString(debnum);
        dest.writeString(hospitaluid);
        dest.writeString(hospitalname);
        dest.writeString(deptuid);
        dest.writeString(deptname);
        dest.writeString(hospdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild the patient from an Intent extra or Bundle.
     */
    public static final Creator<HospitalPerson> CREATOR = new Creator<HospitalPerson>() {
        @Override
        public HospitalPerson createFromParcel(Parcel in) {
            return new HospitalPerson(in);
        }

        @Override
        public HospitalPerson[] newArray(int size) {
            return new HospitalPerson[size];
        }
    };
}
