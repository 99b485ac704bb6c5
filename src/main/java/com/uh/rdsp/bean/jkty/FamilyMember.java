/*
 * Holds one person's profile record and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the fields as an unnamed sequence of strings and
 * ints, so both must list them in the same order, and CREATOR rebuilds instances from that
 * sequence. The two Object fields are not written, so they come back null after a round trip.
 * Three getters build display values from other fields instead of returning their own fields: an
 * age, sex and region line, a masked ID number and a head-of-household flag.
 */
package com.uh.rdsp.bean.jkty;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FamilyMember implements Parcelable {

    private String ifvalidate;
    private String sqjgno;
    private String org_code;
    private String addrcity;
    private String addrcountry;
    private String address;
    private String addrprovince;
    private String age;
    private String birthdate;
    /**
     * Typed as Object and left out of the parcel, so a value set here is lost when the member is
     * rebuilt through CREATOR.
     */
    private Object blackdate;
    private String createdate;
    private String head;
    /**
     * Also left out of the parcel, like blackdate.
     */
    private Object headerEntity;
    private String id;
    private String idcard;
    private int isdefault;
    private int isdelete;
    private String lastdate;
    private String mailaddress;
    private String mainid;
    private int medicaretype;
    private String operator;
    private String operators;
    private int patienttype;
    private String phone;
    private String ptype;
    private int pullblack;
    private String ssn;
    private String userelation;
    private String userid;
    private String username;
    private String usersex;//"1":男，其他：女
    private String hospitalname;
    private String commonid;
    private String patientcode;

    /**
     * These three fields are filled only from a parcel and written back to one; their getters
     * ignore them and compute from other fields.
     */
    private String b_addr;
    private String b_idcard;
    private int self;

    public FamilyMember(){}

    /**
     * Reads values in exactly the order writeToParcel writes them. The Parcel carries no field
     * names, so adding, removing or reordering a field on only one side shifts every later read
     * onto the wrong value or type.
     */
    protected FamilyMember(Parcel in) {
        ifvalidate = in.readString();
        sqjgno = in.readString();
        org_code = in.readString();
        addrcity = in.readString();
        addrcountry = in.readString();
        address = in.readString();
        addrprovince = in.readString();
        age = in.readString();
        birthdate = in.readString();
        createdate = in.readString();
        head = in.readString();
        id = in.readString();
        idcard = in.readString();
        isdefault = in.readInt();
        isdelete = in.readInt();
        lastdate = in.readString();
        mailaddress = in.readString();
        mainid = in.readString();
        medicaretype = in.readInt();
        operator = in.readString();
        operators = in.readString();
        patienttype = in.readInt();
        phone = in.readString();
        ptype = in.readString();
        pullblack = in.readInt();
        ssn = in.readString();
        userelation = in.readString();
        userid = in.readString();
        username = in.readString();
        usersex = in.readString();
        hospitalname = in.readString();
        commonid = in.readString();
        // jzdz and jtdauid are declared further down but sit here in the sequence, between
        // commonid and b_addr, to match writeToParcel.
        jzdz = in.readString();
        jtdauid = in.readString();
        b_addr = in.readString();
        b_idcard = in.readString();
        self = in.readInt();
        patientcode = in.readString();
    }

    /**
     * Lets the platform rebuild single members and arrays of members from a Parcel.
     */
    public static final Creator<FamilyMember> CREATOR = new Creator<FamilyMember>() {
        @Override
        public FamilyMember createFromParcel(Parcel in) {
            return new FamilyMember(in);
        }

        @Override
        public FamilyMember[] newArray(int size) {
            return new FamilyMember[size];
        }
    };

    private String jzdz;
    private String jtdauid;

    public String getJtdauid() {
        return jtdauid;
    }

    public void setJtdauid(String jtdauid) {
        this.jtdauid = jtdauid;
    }

    public String getIfvalidate() {
        return ifvalidate;
    }

    public void setIfvalidate(String ifvalidate) {
        this.ifvalidate = ifvalidate;
    }

    public String getSqjgno() {
        return sqjgno;
    }

    public void setSqjgno(String sqjgno) {
        this.sqjgno = sqjgno;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getAddrcity() {
        return addrcity;
    }

    public void setAddrcity(String addrcity) {
        this.addrcity = addrcity;
    }

    public String getAddrcountry() {
        return addrcountry;
    }

    public void setAddrcountry(String addrcountry) {
        this.addrcountry = addrcountry;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddrprovince() {
        return addrprovince;
    }

    public void setAddrprovince(String addrprovince) {
        this.addrprovince = addrprovince;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public Object getBlackdate() {
        return blackdate;
    }

    public void setBlackdate(Object blackdate) {
        this.blackdate = blackdate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Object getHeaderEntity() {
        return headerEntity;
    }

    public void setHeaderEntity(Object headerEntity) {
        this.headerEntity = headerEntity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public String getMailaddress() {
        return mailaddress;
    }

    public void setMailaddress(String mailaddress) {
        this.mailaddress = mailaddress;
    }

    public String getMainid() {
        return mainid;
    }

    public void setMainid(String mainid) {
        this.mainid = mainid;
    }

    public int getMedicaretype() {
        return medicaretype;
    }

    public void setMedicaretype(int medicaretype) {
        this.medicaretype = medicaretype;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperators() {
        return operators;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public int getPatienttype() {
        return patienttype;
    }

    public void setPatienttype(int patienttype) {
        this.patienttype = patienttype;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public int getPullblack() {
        return pullblack;
    }

    public void setPullblack(int pullblack) {
        this.pullblack = pullblack;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public String getUserelation() {
        return userelation;
    }

    public void setUserelation(String userelation) {
        this.userelation = userelation;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsersex() {
        return usersex;
    }

    public void setUsersex(String usersex) {
        this.usersex = usersex;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getCommonid() {
        return commonid;
    }

    public String getJzdz() {
        return jzdz;
    }

    public void setJzdz(String jzdz) {
        this.jzdz = jzdz;
    }

    public void setCommonid(String commonid) {
        this.commonid = commonid;
    }

    public String getPatientcode() {
        return patientcode;
    }

    public void setPatientcode(String patientcode) {
        this.patientcode = patientcode;
    }

    public String getB_addr() {
        // A null or empty usersex gives 女 before the "1" test runs, and any value other than "1"
        // also gives 女.
        String sex="".equals(usersex)||usersex==null?"女": ("1".equals(usersex)?"男":"女");//"1":男  其他：女
        // The three region parts are joined with no separator, and a null part shows as the text
        // "null". Example: age "30", usersex "1" and region parts 广东, 深圳 and 南山 give "30岁 | 男 |
        // 广东深圳南山".
        return age+"岁 | "+sex+" | "+addrprovince+addrcity+addrcountry;
    }

    // Masks the ID card number, keeping the first six characters and the last one
    public String getB_idcard() {
        // An 18-character number keeps indexes 0 to 5 and index 17. A longer number keeps
        // everything from index 17 onward, so the result is longer than 18 characters. Null, empty
        // or shorter input returns 18 asterisks, so no part of a short number is shown.
        return !TextUtils.isEmpty(idcard)&&idcard.length()>=18?idcard.substring(0,6)+"***********"+idcard.substring(17):"******************";
    }

    public int getSelf() {
        // Because the literal comes first in the equals call, a null userelation gives 0. Only the
        // exact string 户主 gives 1, and the stored self field is not read.
        return "户主".equals(userelation)?1:0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ifvalidate);
        dest.writeString(sqjgno);
        dest.writeString(org_code);
        dest.writeString(addrcity);
        dest.writeString(addrcountry);
        dest.writeString(address);
        dest.writeString(addrprovince);
        dest.writeString(age);
        dest.writeString(birthdate);
        dest.writeString(createdate);
        dest.writeString(head);
        dest.writeString(id);
        dest.writeString(idcard);
        dest.writeInt(isdefault);
        dest.writeInt(isdelete);
        dest.writeString(lastdate);
        dest.writeString(mailaddress);
        dest.writeString(mainid);
        dest.writeInt(medicaretype);
        dest.writeString(operator);
        dest.writeString(operators);
        dest.writeInt(patienttype);
        dest.writeString(phone);
        dest.writeString(ptype);
        dest.writeInt(pullblack);
        dest.writeString(ssn);
        dest.writeString(userelation);
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(usersex);
        dest.writeString(hospitalname);
        dest.writeString(commonid);
        // jzdz and jtdauid are written here, after commonid, regardless of where they are
        // declared, and the constructor reads them at the same point.
        dest.writeString(jzdz);
        dest.writeString(jtdauid);
        // Writes the stored b_addr, b_idcard and self fields, not the values their getters
        // compute.
        dest.writeString(b_addr);
        dest.writeString(b_idcard);
        dest.writeInt(self);
        dest.writeString(patientcode);
    }
}
