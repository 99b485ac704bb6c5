/*
 * Holds one decoded zone-detail response as plain data: a top-level status part (two int codes and
 * a message) and a nested ResultBean with one ZoneBean and two lists, of ZoneCampaignBean and of
 * ZoneExpertBean. Nothing here fetches, checks or converts values; each setter stores what it is
 * given and each getter returns it unchanged. Lombok's @Data, @AllArgsConstructor and
 * @NoArgsConstructor add equals, hashCode, toString and two constructors to every class. Every
 * class implements Serializable, so a filled ZoneDetailBean can be serialized as long as the List
 * objects placed in it are serializable too.
 */
package com.uh.rdsp.bean.diseasearea;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ZoneDetailBean implements Serializable{
    /**
     * Stays null after the no-arg constructor until setResult is called, so callers must check for
     * null before reading the zone, campaigns or experts.
     */
    private ZoneDetailBean.ResultBean result;
    /**
     * Both codes are primitive ints, so a code that was never set reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int err_code;
    private int code;
    private String msg;
    /**
     * The constructor for this class takes zoneexpert, zonecampaign, zone in that order, because
     * those fields are declared after the three nested classes.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ResultBean implements Serializable{
/**
 * All eight fields are Strings, so the generated eight-argument constructor accepts arguments in
 * the wrong order without a compile error; they bind by position from deptname to zonename.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
        public static class ZoneBean implements Serializable{
            private String deptname;
            /**
             * Ids here are Strings, while ZoneExpertBean keeps deptuid and hospitaluid as ints.
             * Moving a value across needs a conversion, for example "12" through Integer.parseInt
             * gives 12, and a non-numeric string throws.
             */
            private String deptuid;
            private String hospitalname;
            private String hospitaluid;
            private String id;
            private String instruction;
            private String pictureurl;
            private String zonename;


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

            public void setZonename(String zonename) {
                this.zonename = zonename;
            }

            public String getDeptname() {
                return deptname;
            }

            public String getDeptuid() {
                return deptuid;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public String getHospitaluid() {
                return hospitaluid;
            }

            public String getId() {
                return id;
            }

            public String getInstruction() {
                return instruction;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public String getZonename() {
                return zonename;
            }
        }
/**
 * The all-args constructor has eighteen parameters, from content to zoneid, in declaration order,
 * with ints and Strings mixed. Adding or moving a field changes every positional call.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
        public static class ZoneCampaignBean implements Serializable{
            private String content;
            /**
             * Dates are kept as raw text with no parsing or format check. Comparing two of them as
             * Strings is lexical, so it only matches time order if both use the same zero-padded
             * format.
             */
            private String createdate;
            /**
             * The uid fields, id, state and zoneid are ints, so a missing value reads as 0.
             */
            private int deldoctoruid;
            private String deptname;
            private String doctorname;
            private int doctoruid;
            private String enddate;
            private String hospitalname;
            private int id;
            private String imgurl;
            private String lastdate;
            private String pictureurl;
            private String startdate;
            /**
             * Stored as given, with no range check and no named constants in this class.
             */
            private int state;
            private String subtitle;
            private String title;
            private int updoctoruid;
            private int zoneid;

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public void setDeldoctoruid(int deldoctoruid) {
                this.deldoctoruid = deldoctoruid;
            }

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public void setDoctorname(String doctorname) {
                this.doctorname = doctorname;
            }

            public void setDoctoruid(int doctoruid) {
                this.doctoruid = doctoruid;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public void setHospitalname(String hospitalname) {
                this.hospitalname = hospitalname;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setLastdate(String lastdate) {
                this.lastdate = lastdate;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public void setStartdate(String startdate) {
                this.startdate = startdate;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdoctoruid(int updoctoruid) {
                this.updoctoruid = updoctoruid;
            }

            public void setZoneid(int zoneid) {
                this.zoneid = zoneid;
            }

            public String getContent() {
                return content;
            }

            public String getCreatedate() {
                return createdate;
            }

            public int getDeldoctoruid() {
                return deldoctoruid;
            }

            public String getDeptname() {
                return deptname;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public int getDoctoruid() {
                return doctoruid;
            }

            public String getEnddate() {
                return enddate;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public int getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getLastdate() {
                return lastdate;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public String getStartdate() {
                return startdate;
            }

            public int getState() {
                return state;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public int getUpdoctoruid() {
                return updoctoruid;
            }

            public int getZoneid() {
                return zoneid;
            }
        }
/**
 * The generated constructor takes eleven parameters, from deptname to pictureurl, in declaration
 * order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
        public static class ZoneExpertBean implements Serializable{
            private String deptname;
            /**
             * Unlike ZoneBean, the department and hospital uids are ints here, so an unset uid
             * reads as 0 rather than null.
             */
            private int deptuid;
            private String docdis;
            /**
             * Counts are plain ints with no non-negative check, so a negative value passes through
             * unchanged.
             */
            private int doctorcount;
            private String doctorname;
            private String doctorrank;
            private String hospitalname;
            private int hospitaluid;
            private int id;
            private int ordercount;
            private String pictureurl;

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public void setDeptuid(int deptuid) {
                this.deptuid = deptuid;
            }

            public void setDocdis(String docdis) {
                this.docdis = docdis;
            }

            public void setDoctorcount(int doctorcount) {
                this.doctorcount = doctorcount;
            }

            public void setDoctorname(String doctorname) {
                this.doctorname = doctorname;
            }

            public void setDoctorrank(String doctorrank) {
                this.doctorrank = doctorrank;
            }

            public void setHospitalname(String hospitalname) {
                this.hospitalname = hospitalname;
            }

            public void setHospitaluid(int hospitaluid) {
                this.hospitaluid = hospitaluid;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrdercount(int ordercount) {
                this.ordercount = ordercount;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public String getDeptname() {
                return deptname;
            }

            public int getDeptuid() {
                return deptuid;
            }

            public String getDocdis() {
                return docdis;
            }

            public int getDoctorcount() {
                return doctorcount;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public String getDoctorrank() {
                return doctorrank;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public int getHospitaluid() {
                return hospitaluid;
            }

            public int getId() {
                return id;
            }

            public int getOrdercount() {
                return ordercount;
            }

            public String getPictureurl() {
                return pictureurl;
            }
        }

        /**
         * The three result fields start as null. The setters below store the given List reference
         * itself and the getters return that same object, so a caller who changes a returned list
         * also changes this bean's contents and its equals and hashCode.
         */
        private List<ZoneExpertBean> zoneexpert;
        private List<ZoneCampaignBean> zonecampaign;
        private ZoneBean zone;


        /**
         * A null argument simply replaces the current zone; nothing here rejects it.
         */
        public void setZone(ZoneBean zone) {
            this.zone = zone;
        }

        public void setZonecampaign(List<ZoneCampaignBean> zonecampaign) {
            this.zonecampaign = zonecampaign;
        }

        public void setZoneexpert(List<ZoneExpertBean> zoneexpert) {
            this.zoneexpert = zoneexpert;
        }

        public List<ZoneExpertBean> getZoneexpert() {
            return zoneexpert;
        }

        public List<ZoneCampaignBean> getZonecampaign() {
            return zonecampaign;
        }

        public ZoneBean getZone() {
            return zone;
        }
    }

    /**
     * Top-level setters assign directly, with no link between code, err_code and msg; setting one
     * never updates the others.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ZoneDetailBean.ResultBean result) {
        this.result = result;
    }

    /**
     * Returns the stored ResultBean itself, so changes made through it show up in this object.
     */
    public ZoneDetailBean.ResultBean getResult() {
        return result;
    }

    public int getErr_code() {
        return err_code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
