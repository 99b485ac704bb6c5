/*
 * Carries one family-doctor team sign-up record between Android components as a Parcelable. The
 * record holds the team, the signing doctor, archive codes, and lists of members, advisers and
 * packages. writeToParcel flattens the record and CREATOR rebuilds it through the protected Parcel
 * constructor. Lombok's @Data supplies accessors, equals and hashCode.
 */
package com.uh.rdsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 家庭医生团队签约记录。qyzt 签约状态：1 申请中，2 已签约，5 申请解约中
 */
@Data
public class TeamSignBean implements Parcelable {
    private int id;
    private int qyzt;
    private String teamname;
    private String teamintro;
    private String teamspecil;
    private String pictureurl;
    /** 申请时间 */
    private String sjscsj;
    /** 签约时间 */
    private String qysj;
    /** 签约医生编号 / 医生 uid / 医生姓名 */
    private String qyysbh;
    private String qyysubh;
    private String qyysxm;
    /** 档案管理机构代码 / uid，家庭档案 uid */
    private String dagljgdm;
    private String dagljgudm;
    private String jtdauid;
    /**
     * The three lists start empty, so a bean made with the no-arg constructor returns empty lists
     * rather than null. Unparcelling and the Lombok setters replace these instances, and a list
     * written as null comes back as null.
     */
    private List<TeamMember> teammember = new ArrayList<>();
    private List<TeamMember> teamadviser = new ArrayList<>();
    private List<TeamPackage> teampackages = new ArrayList<>();

    public TeamSignBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: the two ints, then the twelve strings,
     * then the member, adviser and package lists. Reading one slot out of step shifts every later
     * field onto the wrong value.
     */
    protected TeamSignBean(Parcel in) {
        id = in.readInt();
        qyzt = in.readInt();
        teamname = in.readString();
        teamintro = in.readString();
        teamspecil = in.readString();
        pictureurl = in.readString();
        sjscsj = in.readString();
        qysj = in.readString();
        qyysbh = in.readString();
        qyysubh = in.readString();
        qyysxm = in.readString();
        dagljgdm = in.readString();
        dagljgudm = in.readString();
        jtdauid = in.readString();
        teammember = in.createTypedArrayList(TeamMember.CREATOR);
        // Advisers are read with the same TeamMember creator as members, so both lists share one
        // element format.
        teamadviser = in.createTypedArrayList(TeamMember.CREATOR);
        teampackages = in.createTypedArrayList(TeamPackage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(qyzt);
        dest.writeString(teamname);
        dest.writeString(teamintro);
        dest.writeString(teamspecil);
        dest.writeString(pictureurl);
        dest.writeString(sjscsj);
        dest.writeString(qysj);
        dest.writeString(qyysbh);
        dest.writeString(qyysubh);
        dest.writeString(qyysxm);
        dest.writeString(dagljgdm);
        dest.writeString(dagljgudm);
        dest.writeString(jtdauid);
        dest.writeTypedList(teammember);
        dest.writeTypedList(teamadviser);
        dest.writeTypedList(teampackages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android unparcelling finds this creator through the public static field named CREATOR, so
     * the field must keep that name and those modifiers.
     */
    public static final Creator<TeamSignBean> CREATOR = new Creator<TeamSignBean>() {
        @Override
        public TeamSignBean createFromParcel(Parcel in) {
            return new TeamSignBean(in);
        }

        @Override
        public TeamSignBean[] newArray(int size) {
            return new TeamSignBean[size];
        }
    };
}
