/*
 * Holds a doctor's detail data as a tree of Lombok beans. The outer class carries relationship
 * flags, review figures and lists, and nested static classes hold the profile, order counts,
 * attending entries, points, skills and honors. @Data supplies getters, setters, equals, hashCode
 * and toString, so comparing two beans also compares their nested beans and lists element by
 * element. Only DoctorinfoEntity and HonorEntity implement Parcelable, and each one reads its
 * fields back in exactly the order it writes them. The outer bean and the other nested classes are
 * not Parcelable.
 */
package com.uh.rdsp.bean.homebean.bookingbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class DoctorMainBean {

    /**
     * These flags are int, not boolean, so Lombok names the getters getIsFriend, getIfFamily and
     * getIsFamilyDoctor. An unset value reads as 0.
     */
    private int isFriend;
    private int ifFamily;
    private int isFamilyDoctor;
    /**
     * Object fields and lists stay null after the no-args constructor. Nothing here initialises
     * the lists to empty.
     */
    private DoctorinfoEntity doctorinfo;
    private OrderinfoEntity orderinfo;
    private String ldoctor;
    private List<AttendingEntity> attending;
    private List<PointinfoEntity> pointinfo;
    private List<DocSkillEntity> docskill;
    /** 评价数, 为 0 时按满分显示 */
    private int commentcount;
    /** 评价星级 */
    private float commentnum;
    /** 评价分数 */
    private String commentacount;
    /** 荣誉 */
    private ArrayList<HonorEntity> honor;

    /**
     * The generated all-args constructor takes 24 parameters in declaration order, starting with a
     * String, so it does not clash with the one-argument Parcel constructor below.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class DoctorinfoEntity implements Parcelable {
        private String doctorresume;
        private String holdmeddate;
        private String doctorname;
        private int deptuid;
        private String important;
        private int hospitaluid;
        private String edulive;
        private String hospitalname;
        /**
         * This single String is distinct from the outer class's attending list of AttendingEntity,
         * despite the shared name.
         */
        private String attending;
        private String certno;
        private int cityid;
        private String training;
        private String citycode;
        private int id;
        private String doctorrank;
        private String skill;
        private int upnum;
        private String holdmed;
        private String pictureurl;
        private String deptname;
        private int collectnum;
        private String docskill;
        /** 医生二维码内容 */
        private String orcode;
        /** 微信号 */
        private String wxcode;
        /**
         * Lombok skips generating a setter when one with the same name is written by hand, so
         * these plain assignments stand in for the generated setters. equals and hashCode still
         * cover every field, so an instance changes its hash when any setter runs.
         */
        public void setDoctorresume(String doctorresume) {
            this.doctorresume = doctorresume;
        }
        public void setHoldmeddate(String holdmeddate) {
            this.holdmeddate = holdmeddate;
        }
        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }
        public void setDeptuid(int deptuid) {
            this.deptuid = deptuid;
        }
        public void setImportant(String important) {
            this.important = important;
        }
        public void setHospitaluid(int hospitaluid) {
            this.hospitaluid = hospitaluid;
        }
        public void setEdulive(String edulive) {
            this.edulive = edulive;
        }
        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }
        public void setAttending(String attending) {
            this.attending = attending;
        }
        public void setCertno(String certno) {
            this.certno = certno;
        }
        public void setCityid(int cityid) {
            this.cityid = cityid;
        }
        public void setTraining(String training) {
            this.training = training;
        }
        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setDoctorrank(String doctorrank) {
            this.doctorrank = doctorrank;
        }
        public void setSkill(String skill) {
            this.skill = skill;
        }
        public void setUpnum(int upnum) {
            this.upnum = upnum;
        }
        public void setHoldmed(String holdmed) {
            this.holdmed = holdmed;
        }
        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }
        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }
        public void setCollectnum(int collectnum) {
            this.collectnum = collectnum;
        }
        public void setDocskill(String docskill) {
            this.docskill = docskill;
        }

        /**
         * A Parcel stores values by position with no field names, so this sequence must mirror
         * writeToParcel exactly. Swapping two fields of the same type would quietly put each value
         * in the other's field, and a type or count mismatch shifts every read after it. Strings
         * written as null come back as null.
         */
        protected DoctorinfoEntity(Parcel in) {
            doctorresume = in.readString();
            holdmeddate = in.readString();
            doctorname = in.readString();
            deptuid = in.readInt();
            important = in.readString();
            hospitaluid = in.readInt();
            edulive = in.readString();
            hospitalname = in.readString();
            attending = in.readString();
            certno = in.readString();
            cityid = in.readInt();
            training = in.readString();
            citycode = in.readString();
            id = in.readInt();
            doctorrank = in.readString();
            skill = in.readString();
            upnum = in.readInt();
            holdmed = in.readString();
            pictureurl = in.readString();
            deptname = in.readString();
            collectnum = in.readInt();
            docskill = in.readString();
            orcode = in.readString();
            wxcode = in.readString();
        }

        /**
         * flags is not consulted, so the output is the same in every context. The order is 18
         * strings and 6 ints, interleaved as declared, ending with orcode and wxcode.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(doctorresume);
            dest.writeString(holdmeddate);
            dest.writeString(doctorname);
            dest.writeInt(deptuid);
            dest.writeString(important);
            dest.writeInt(hospitaluid);
            dest.writeString(edulive);
            dest.writeString(hospitalname);
            dest.writeString(attending);
            dest.writeString(certno);
            dest.writeInt(cityid);
            dest.writeString(training);
            dest.writeString(citycode);
            dest.writeInt(id);
            dest.writeString(doctorrank);
            dest.writeString(skill);
            dest.writeInt(upnum);
            dest.writeString(holdmed);
            dest.writeString(pictureurl);
            dest.writeString(deptname);
            dest.writeInt(collectnum);
            dest.writeString(docskill);
            dest.writeString(orcode);
            dest.writeString(wxcode);
        }

        @Override
        public int describeContents() {
            // 0 marks no special contents such as file descriptors, which holds because every
            // field is a String or an int.
            return 0;
        }

        /**
         * Android finds the unmarshaller through a public static field named CREATOR, so renaming
         * or removing it stops this class from being rebuilt from a Parcel, Intent or Bundle.
         */
        public static final Creator<DoctorinfoEntity> CREATOR = new Creator<DoctorinfoEntity>() {
            @Override
            public DoctorinfoEntity createFromParcel(Parcel in) {
                // Delegates to the protected Parcel constructor, which keeps the read order in one
                // place.
                return new DoctorinfoEntity(in);
            }

            @Override
            public DoctorinfoEntity[] newArray(int size) {
                // Returns an array of the requested length whose slots are all null.
                return new DoctorinfoEntity[size];
            }
        };

    }
    /**
     * Both counters read as 0 after the no-args constructor. The hand-written setters do only the
     * plain assignment that the generated ones would do.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class OrderinfoEntity {

        private int doctorcount;
        private int ordercount;

        /**
         * Keeps the effect of the generated setter, so equals and hashCode still include this
         * field.
         */
        public void setDoctorcount(int doctorcount) {
            this.doctorcount = doctorcount;
        }

        public void setOrdercount(int ordercount) {
            this.ordercount = ordercount;
        }

    }
    /**
     * One element of the outer attending list, pairing the int disid with the string disname. It
     * is separate from the single attending string in DoctorinfoEntity.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class AttendingEntity {

        private int disid;
        private String disname;

        public void setDisid(int disid) {
            this.disid = disid;
        }

        public void setDisname(String disname) {
            this.disname = disname;
        }

    }
    /**
     * One element of pointinfo. hospitalname and deptname share names with fields of
     * DoctorinfoEntity but hold a separate value for each entry.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class PointinfoEntity {

        private int doctoruid;
        private String hospitalname;
        private String deptname;

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public void setDoctoruid(int doctoruid) {
            this.doctoruid = doctoruid;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

    }
    /**
     * Wraps a single string for the outer docskill list, which is distinct from the docskill
     * string inside DoctorinfoEntity.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class DocSkillEntity {

        private String skillname;

        public void setSkillname(String skillname) {
            this.skillname = skillname;
        }
    }

    /**
     * 荣誉: 授予时间, 授予单位, 荣誉名称
     */
    @Data
    @NoArgsConstructor
    @ToString
    public static class HonorEntity implements Parcelable {
        private String awarddate;
        private String awardunit;
        private String honorname;

        /**
         * Reads awarddate, awardunit and honorname in the same order writeToParcel writes them.
         * Adding a field means changing both methods in step.
         */
        protected HonorEntity(Parcel in) {
            awarddate = in.readString();
            awardunit = in.readString();
            honorname = in.readString();
        }

        /**
         * Writes only the three strings, so the parcel holds nothing besides these values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(awarddate);
            dest.writeString(awardunit);
            dest.writeString(honorname);
        }

        @Override
        public int describeContents() {
            // All three fields are strings, so no special contents are reported.
            return 0;
        }

        /**
         * Lets honor lists be rebuilt from a Parcel, for example by passing this object to
         * Parcel.createTypedArrayList. It must stay public, static and named CREATOR.
         */
        public static final Creator<HonorEntity> CREATOR = new Creator<HonorEntity>() {
            @Override
            public HonorEntity createFromParcel(Parcel in) {
                return new HonorEntity(in);
            }

            @Override
            public HonorEntity[] newArray(int size) {
                // As with the profile class, the returned array holds only nulls until the
                // framework fills it.
                return new HonorEntity[size];
            }
        };
    }
}
