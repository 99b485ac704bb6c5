/*
 * Holds a parsed detail response: Gson fills the four top-level fields from the JSON keys named in
 * each @SerializedName, and the nested ResultBean holds the eight string fields of the "result"
 * object. Both classes are plain value holders. Each has a no-arg constructor for parsing and an
 * all-field constructor for building by hand, and its setters and getters read and write the
 * fields without checks. Equality and hashing go field by field and allow nulls. The outer class
 * folds ResultBean's equals and hashCode into its own, so two responses match only when every
 * nested field matches too.
 */
package com.uh.jiankangtaiyuan.bean.servicebean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TsksDetailBean implements Serializable {


    /**
     * Wire key names come from these annotations, not from the Java field names, so errCode is
     * read from the JSON key err_code; renaming a field is harmless but changing an annotation
     * value breaks parsing.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("err_code")
    private String errCode;
    @SerializedName("msg")
    private String msg;
    /**
     * Stays null when the JSON has no result key or it is null; equals, hashCode and toString all
     * handle that case.
     */
    @SerializedName("result")
    private ResultBean result;

    /**
     * Gson can create the object through this constructor and then writes the fields by
     * reflection, so the setters are not called during parsing.
     */
    public TsksDetailBean() {
    }

    /**
     * Stores the given references as they are, with no null checks and no copy of result.
     */
    public TsksDetailBean(String code, String errCode, String msg, ResultBean result) {
        this.code = code;
        this.errCode = errCode;
        this.msg = msg;
        this.result = result;
    }

    /**
     * A subclass that adds state can override this to return false for plain TsksDetailBean
     * instances, which keeps equals symmetric; equals calls it on the other object, not on this
     * one.
     */
    protected boolean canEqual(Object other) {
        return other instanceof TsksDetailBean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false at this step.
        if (!(o instanceof TsksDetailBean)) {
            return false;
        }
        TsksDetailBean other = (TsksDetailBean) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisCode = this.getCode();
        String otherCode = other.getCode();
        // Null-safe comparison: two nulls count as equal, a null against a non-null does not; the
        // same pattern repeats for each field.
        if (thisCode == null ? otherCode != null : !thisCode.equals(otherCode)) {
            return false;
        }
        String thisErrCode = this.getErrCode();
        String otherErrCode = other.getErrCode();
        if (thisErrCode == null ? otherErrCode != null : !thisErrCode.equals(otherErrCode)) {
            return false;
        }
        String thisMsg = this.getMsg();
        String otherMsg = other.getMsg();
        if (thisMsg == null ? otherMsg != null : !thisMsg.equals(otherMsg)) {
            return false;
        }
        ResultBean thisResult = this.getResult();
        ResultBean otherResult = other.getResult();
        // Delegates to ResultBean.equals, so the comparison reaches all eight nested fields.
        return thisResult == null ? otherResult == null : thisResult.equals(otherResult);
    }

    @Override
    public int hashCode() {
        // Mixes each field into a running total as hash = hash * 59 + fieldHash, using 43 for a
        // null field; with all four fields null the value goes 1, 102, 6061, 357642, 21100921. The
        // same four fields as equals are used, so equal objects give equal hashes.
        final int PRIME = 59;
        int hash = 1;
        String code = this.getCode();
        hash = hash * PRIME + (code == null ? 43 : code.hashCode());
        String errCode = this.getErrCode();
        hash = hash * PRIME + (errCode == null ? 43 : errCode.hashCode());
        String msg = this.getMsg();
        hash = hash * PRIME + (msg == null ? 43 : msg.hashCode());
        ResultBean result = this.getResult();
        // result contributes ResultBean.hashCode, so changing any nested field through a setter
        // changes this hash; an instance stored as a HashMap key or in a HashSet should not be
        // changed while stored.
        hash = hash * PRIME + (result == null ? 43 : result.hashCode());
        return hash;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null" and calls ResultBean.toString for a
        // non-null result.
        return "TsksDetailBean(" + "code=" + this.code + ", errCode=" + this.errCode + ", msg=" + this.msg + ", result=" + this.result + ")";
    }

    public String getCode() {
        return this.code;
    }

    public String getErrCode() {
        return this.errCode;
    }

    public String getMsg() {
        return this.msg;
    }

    public ResultBean getResult() {
        return this.result;
    }

    /**
     * Nested holder for the "result" object; it also implements Serializable, otherwise Java
     * serialization of an outer bean with a non-null result would throw NotSerializableException.
     */
    public static class ResultBean implements Serializable {
        @SerializedName("deptname")
        private String deptname;
        @SerializedName("deptuid")
        private String deptuid;
        @SerializedName("hospitalname")
        private String hospitalname;
        @SerializedName("hospitaluid")
        private String hospitaluid;
        @SerializedName("id")
        private String id;
        @SerializedName("instruction")
        private String instruction;
        /**
         * Kept as the raw string from the JSON; nothing here checks that it is a well-formed URL.
         */
        @SerializedName("pictureurl")
        private String pictureurl;
        @SerializedName("zoneid")
        private String zoneid;

        public ResultBean() {
        }

        public ResultBean(String deptname, String deptuid, String hospitalname, String hospitaluid, String id,
                String instruction, String pictureurl, String zoneid) {
            this.deptname = deptname;
            this.deptuid = deptuid;
            this.hospitalname = hospitalname;
            this.hospitaluid = hospitaluid;
            this.id = id;
            this.instruction = instruction;
            this.pictureurl = pictureurl;
            this.zoneid = zoneid;
        }

        /**
         * Same role as the outer canEqual: a subclass can override it to refuse equality with a
         * plain ResultBean.
         */
        protected boolean canEqual(Object other) {
            return other instanceof ResultBean;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ResultBean)) {
                return false;
            }
            ResultBean other = (ResultBean) o;
            if (!other.canEqual(this)) {
                return false;
            }
            String thisDeptname = this.getDeptname();
            String otherDeptname = other.getDeptname();
            // Each of the eight fields uses the same null-safe test, and the method returns false
            // at the first field that differs.
            if (thisDeptname == null ? otherDeptname != null : !thisDeptname.equals(otherDeptname)) {
                return false;
            }
            String thisDeptuid = this.getDeptuid();
            String otherDeptuid = other.getDeptuid();
            if (thisDeptuid == null ? otherDeptuid != null : !thisDeptuid.equals(otherDeptuid)) {
                return false;
            }
            String thisHospitalname = this.getHospitalname();
            String otherHospitalname = other.getHospitalname();
            if (thisHospitalname == null ? otherHospitalname != null : !thisHospitalname.equals(otherHospitalname)) {
                return false;
            }
            String thisHospitaluid = this.getHospitaluid();
            String otherHospitaluid = other.getHospitaluid();
            if (thisHospitaluid == null ? otherHospitaluid != null : !thisHospitaluid.equals(otherHospitaluid)) {
                return false;
            }
            String thisId = this.getId();
            String otherId = other.getId();
            if (thisId == null ? otherId != null : !thisId.equals(otherId)) {
                return false;
            }
            String thisInstruction = this.getInstruction();
            String otherInstruction = other.getInstruction();
            if (thisInstruction == null ? otherInstruction != null : !thisInstruction.equals(otherInstruction)) {
                return false;
            }
            String thisPictureurl = this.getPictureurl();
            String otherPictureurl = other.getPictureurl();
            if (thisPictureurl == null ? otherPictureurl != null : !thisPictureurl.equals(otherPictureurl)) {
                return false;
            }
            String thisZoneid = this.getZoneid();
            String otherZoneid = other.getZoneid();
            return thisZoneid == null ? otherZoneid == null : thisZoneid.equals(otherZoneid);
        }

        @Override
        public int hashCode() {
            // Same 59 and 43 scheme over eight fields; with all fields null the running value
            // stays in range for five steps and passes the int limit at the sixth, where it wraps
            // silently, which hashing tolerates.
            final int PRIME = 59;
            int hash = 1;
            String deptname = this.getDeptname();
            hash = hash * PRIME + (deptname == null ? 43 : deptname.hashCode());
            String deptuid = this.getDeptuid();
            hash = hash * PRIME + (deptuid == null ? 43 : deptuid.hashCode());
            String hospitalname = this.getHospitalname();
            hash = hash * PRIME + (hospitalname == null ? 43 : hospitalname.hashCode());
            String hospitaluid = this.getHospitaluid();
            hash = hash * PRIME + (hospitaluid == null ? 43 : hospitaluid.hashCode());
            String id = this.getId();
            hash = hash * PRIME + (id == null ? 43 : id.hashCode());
            String instruction = this.getInstruction();
            hash = hash * PRIME + (instruction == null ? 43 : instruction.hashCode());
            String pictureurl = this.getPictureurl();
            hash = hash * PRIME + (pictureurl == null ? 43 : pictureurl.hashCode());
            String zoneid = this.getZoneid();
            hash = hash * PRIME + (zoneid == null ? 43 : zoneid.hashCode());
            return hash;
        }

        /**
         * Setters accept any value, null included, and do no validation.
         */
        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public void setDeptuid(String deptuid) {
            this.deptuid = deptuid;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public void setHospitaluid(String hospitaluid) {
            this.hospitaluid = hospitaluid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public void setZoneid(String zoneid) {
            this.zoneid = zoneid;
        }

        public String toString() {
            // Prints every field, null ones as "null", under the outer class name so nested output
            // reads clearly inside the outer toString.
            return "TsksDetailBean.ResultBean(" + "deptname=" + this.deptname + ", deptuid=" + this.deptuid + ", hospitalname=" + this.hospitalname + ", hospitaluid=" + this.hospitaluid + ", id=" + this.id + ", instruction=" + this.instruction + ", pictureurl=" + this.pictureurl + ", zoneid=" + this.zoneid + ")";
        }

        public String getDeptname() {
            return this.deptname;
        }

        public String getDeptuid() {
            return this.deptuid;
        }

        public String getHospitalname() {
            return this.hospitalname;
        }

        public String getHospitaluid() {
            return this.hospitaluid;
        }

        public String getId() {
            return this.id;
        }

        public String getInstruction() {
            return this.instruction;
        }

        public String getPictureurl() {
            return this.pictureurl;
        }

        public String getZoneid() {
            return this.zoneid;
        }
    }
}
