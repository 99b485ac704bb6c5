/*
 * Holds one department's details (address, names, hospital, phone, picture and video URLs) and
 * lets Android pass it between components as a Parcel. writeToParcel flattens the fifteen fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two sequences must stay aligned. The only declared constructor takes a
 * Parcel.
 */
package com.uh.rdsp.bean.servicebean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 科室
 */
public class DeptInfo implements Parcelable {
    private String address;

    private String createdate;

    private String dept_vedio;

    private String deptname;

    /**
     * The only int field; it is parcelled with writeInt and readInt, so its slot in both sequences
     * must keep that type.
     */
    private int deptuid;

    private String hospitalname;

    /**
     * hospitaluid, id, vedio_picurl and logourl have getters but no setters here, so within this
     * class they are filled only from a Parcel.
     */
    private String hospitaluid;

    private String id;

    private String instruction;

    /**
     * 科室标签
     */
    private String logo;

    private String pictureurl;

    private String telephoneno;

    private String zonename;

    private String vedio_picurl;

    private String logourl;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If one side is reordered or
     * gains a field, every later value lands in the wrong field; for example, reading deptuid
     * before deptname would take the int from the position that holds deptname's string.
     */
    protected DeptInfo(Parcel in) {
        address = in.readString();
        createdate = in.readString();
        dept_vedio = in.readString();
        deptname = in.readString();
        deptuid = in.readInt();
        hospitalname = in.readString();
        hospitaluid = in.readString();
        id = in.readString();
        instruction = in.readString();
        logo = in.readString();
        pictureurl = in.readString();
        telephoneno = in.readString();
        zonename = in.readString();
        vedio_picurl = in.readString();
        logourl = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field. newArray returns an array whose elements are
     * all null until they are filled.
     */
    public static final Creator<DeptInfo> CREATOR = new Creator<DeptInfo>() {
        @Override
        public DeptInfo createFromParcel(Parcel in) {
            return new DeptInfo(in);
        }

        @Override
        public DeptInfo[] newArray(int size) {
            return new DeptInfo[size];
        }
    };

    public String getLogourl() {
        return logourl;
    }

    public String getVedio_picurl() {
        return vedio_picurl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    /**
     * The accessor pair is named getDeptVedio and setDeptVedio, while the backing field is
     * dept_vedio.
     */
    public String getDeptVedio() {
        return dept_vedio;
    }

    public void setDeptVedio(String dept_vedio) {
        this.dept_vedio = dept_vedio;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public int getDeptuid() {
        return deptuid;
    }

    public void setDeptuid(int deptuid) {
        this.deptuid = deptuid;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getId() {
        return id;
    }

    public String getHospitaluid() {
        return hospitaluid;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getTelephoneno() {
        return telephoneno;
    }

    public void setTelephoneno(String telephoneno) {
        this.telephoneno = telephoneno;
    }

    public String getZonename() {
        return zonename;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the flattened form carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(createdate);
        dest.writeString(dept_vedio);
        dest.writeString(deptname);
        dest.writeInt(deptuid);
        dest.writeString(hospitalname);
        dest.writeString(hospitaluid);
        dest.writeString(id);
        dest.writeString(instruction);
        dest.writeString(logo);
        dest.writeString(pictureurl);
        dest.writeString(telephoneno);
        dest.writeString(zonename);
        // These two fields come last in both methods; a new field belongs after them on both
        // sides.
        dest.writeString(vedio_picurl);
        dest.writeString(logourl);
    }
}
