/*
 * One family doctor team member, with id, name, rank and photo, Parcelable so a list of members
 * can be passed to another screen.
 */
package com.uh.rdsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 家庭医生团队成员（或服务顾问）
 */
@Data
public class TeamMember implements Parcelable {
    private String docid;
    private String doctorname;
    private String docrank;
    private String pictureurl;

    public TeamMember() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them: docid, doctorname, docrank,
     * pictureurl.
     */
    protected TeamMember(Parcel in) {
        docid = in.readString();
        doctorname = in.readString();
        docrank = in.readString();
        pictureurl = in.readString();
    }

    /**
     * Must stay in step with the constructor above, since a Parcel keeps only the order of values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(docid);
        dest.writeString(doctorname);
        dest.writeString(docrank);
        dest.writeString(pictureurl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild members, singly or as an array, from an Intent or Bundle.
     */
    public static final Creator<TeamMember> CREATOR = new Creator<TeamMember>() {
        @Override
        public TeamMember createFromParcel(Parcel in) {
            return new TeamMember(in);
        }

        @Override
        public TeamMember[] newArray(int size) {
            return new TeamMember[size];
        }
    };
}
