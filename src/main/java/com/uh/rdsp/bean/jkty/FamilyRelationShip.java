/*
 * Family relationship dictionary item, made Parcelable so it can pass between screens; Lombok adds
 * accessors.
 */
package com.uh.rdsp.bean.jkty;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 家庭关系（字典项）：keyid 编号，keyname 名称，如“本人”“父亲”
 */
@Data
public class FamilyRelationShip implements Parcelable {
    private String keyid;
    private String keyname;

    public FamilyRelationShip() {
    }

    /**
     * Reads keyid, then keyname, in the order writeToParcel writes them; the two methods must
     * change together.
     */
    protected FamilyRelationShip(Parcel in) {
        keyid = in.readString();
        keyname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyid);
        dest.writeString(keyname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unparcelling finds this creator by the static field name CREATOR, so the name must stay.
     */
    public static final Creator<FamilyRelationShip> CREATOR = new Creator<FamilyRelationShip>() {
        @Override
        public FamilyRelationShip createFromParcel(Parcel in) {
            return new FamilyRelationShip(in);
        }

        @Override
        public FamilyRelationShip[] newArray(int size) {
            return new FamilyRelationShip[size];
        }
    };
}
