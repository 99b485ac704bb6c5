/*
 * One health education entry. It is Parcelable so it can be handed to a detail screen, and the
 * Parcel constructor reads the five fields in the same order writeToParcel writes them.
 */
package com.uh.rdsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 健康宣教条目：type 为 4 时 content 为网页地址
 */
@Data
public class HealthPromotion implements Parcelable {
    private int id;
    private String title;
    /**
     * Decides how content is read: with type 4, content holds a web address instead of text.
     */
    private int type;
    private String cdate;
    private String content;

    public HealthPromotion() {
    }

    /**
     * Order here must match writeToParcel: int id, title, int type, cdate, content.
     */
    protected HealthPromotion(Parcel in) {
        id = in.readInt();
        title = in.readString();
        type = in.readInt();
        cdate = in.readString();
        content = in.readString();
    }

    /**
     * Adding a field means adding it here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(cdate);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HealthPromotion> CREATOR = new Creator<HealthPromotion>() {
        @Override
        public HealthPromotion createFromParcel(Parcel in) {
            return new HealthPromotion(in);
        }

        @Override
        public HealthPromotion[] newArray(int size) {
            return new HealthPromotion[size];
        }
    };
}
