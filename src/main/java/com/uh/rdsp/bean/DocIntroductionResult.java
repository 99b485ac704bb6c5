/*
 * A three-level holder for one reply: the outer object keeps an int code, a msg string and one
 * ResultEntity. ResultEntity groups one DoctorinfoEntity, one OrderinfoEntity and six lists, each
 * holding one of the nested entity types. Every method only reads or writes a single field.
 * Nothing validates input and any value, null included, is accepted. Setters and getters can
 * therefore run in any order. The objects are mutable and unsynchronised, so an instance shared
 * between threads needs outside coordination. Id fields of the same name are typed differently
 * across entities, so values moved between them need conversion.
 */
package com.uh.rdsp.bean;

import java.util.List;

/**
 * Top-level reply envelope with one code, one msg and one result. When never set, code reads 0 and
 * msg and result read null, so a missing field cannot be told from a real 0 or null.
 */
public class DocIntroductionResult {

    /**
     * Null until setResult runs. getResult hands back this same instance, so edits made through it
     * change this reply.
     */
    private ResultEntity result;
    /**
     * A plain int, so any value including negatives is stored as given, with no range check.
     */
    private int code;
    private String msg;

    /**
     * Stores the reference without copying it. Passing null clears the section, and getResult then
     * returns null.
     */
    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A chained call such as getResult().getDoctorinfo() throws NullPointerException when no
     * result was ever set, so check for null first.
     */
    public ResultEntity getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Holds every section of the introduction. No list field is initialised, so each stays null,
     * not empty, until its setter runs, and callers must null-check before iterating. The nested
     * entity classes are static, so each can be created on its own without an enclosing instance.
     */
    public static class ResultEntity {

        /**
         * A single object, not a list, so a reply carries at most one doctor record. It stays null
         * until setDoctorinfo runs.
         */
        private DoctorinfoEntity doctorinfo;

        /**
         * Also a single object, holding two independent counters. Null until set.
         */
        private OrderinfoEntity orderinfo;

        /**
         * Elements may themselves be null, since nothing here filters what the list contains.
         */
        private List<HonorEntity> honor;

        private List<NoticeEntity> notice;

        private List<CommentEntity> comment;

        /**
         * attending, pointinfo and docskill follow the same rule as the lists above: each keeps
         * whatever List object was passed in, of any implementation.
         */
        private List<AttendingEntity> attending;
        private List<PointinfoEntity> pointinfo;
        private List<DocSkillEntity> docskill;

        /**
         * Returns null, not an empty list, when setDocskill was never called, so a for-each loop
         * over it throws NullPointerException.
         */
        public List<DocSkillEntity> getDocskill() {
            return docskill;
        }

        /**
         * All list setters here keep the exact reference passed in, and the getters return that
         * same list. Changes the caller makes to it later show up through this object.
         */
        public void setDocskill(List<DocSkillEntity> docskill) {
            this.docskill = docskill;
        }

        /**
         * Replaces the whole doctor object. Anyone still holding the old reference keeps seeing
         * the old values.
         */
        public void setDoctorinfo(DoctorinfoEntity doctorinfo) {
            this.doctorinfo = doctorinfo;
        }

        public void setOrderinfo(OrderinfoEntity orderinfo) {
            this.orderinfo = orderinfo;
        }

        public void setHonor(List<HonorEntity> honor) {
            this.honor = honor;
        }

        public void setNotice(List<NoticeEntity> notice) {
            this.notice = notice;
        }

        public void setComment(List<CommentEntity> comment) {
            this.comment = comment;
        }

        public void setAttending(List<AttendingEntity> attending) {
            this.attending = attending;
        }

        public void setPointinfo(List<PointinfoEntity> pointinfo) {
            this.pointinfo = pointinfo;
        }

        /**
         * Returns the stored instance, so getDoctorinfo().setId(5) changes the record inside this
         * result.
         */
        public DoctorinfoEntity getDoctorinfo() {
            return doctorinfo;
        }

        public OrderinfoEntity getOrderinfo() {
            return orderinfo;
        }

        public List<HonorEntity> getHonor() {
            return honor;
        }

        public List<NoticeEntity> getNotice() {
            return notice;
        }

        public List<CommentEntity> getComment() {
            return comment;
        }

        public List<AttendingEntity> getAttending() {
            return attending;
        }

        public List<PointinfoEntity> getPointinfo() {
            return pointinfo;
        }

        /**
         * A single skill entry that carries only a name.
         */
        public static class DocSkillEntity{
            /**
             * Null until set. It is not linked to DoctorinfoEntity.skill, so filling one leaves
             * the other unchanged.
             */
            private String skillname;

            public String getSkillname() {
                return skillname;
            }

            public void setSkillname(String skillname) {
                this.skillname = skillname;
            }
        }

        /**
         * Here deptuid, doctoruid and hospitaluid are int, while HonorEntity types fields of the
         * same names as String or Object. Moving a value between the two needs explicit
         * conversion. An unset int reads 0.
         */
        public static class PointinfoEntity {
            /**
             * A separate copy from DoctorinfoEntity.doctorrank. Nothing keeps the two in step.
             */
            private String doctorrank;
            /**
             * Matching against HonorEntity needs parsing. For example, Integer.parseInt("12")
             * gives 12 to compare with getDoctoruid(). parseInt throws NumberFormatException on
             * null or on text such as "12a".
             */
            private int deptuid;
            private int doctoruid;
            private int hospitaluid;
            /**
             * Names are stored beside the ids without any check. A hospitalname can disagree with
             * hospitaluid, and neither setter updates the other.
             */
            private String hospitalname;
            private String deptname;

            public String getDoctorrank() {
                return doctorrank;
            }

            public void setDoctorrank(String doctorrank) {
                this.doctorrank = doctorrank;
            }

            public void setDeptuid(int deptuid) {
                this.deptuid = deptuid;
            }

            public void setDoctoruid(int doctoruid) {
                this.doctoruid = doctoruid;
            }

            public void setHospitaluid(int hospitaluid) {
                this.hospitaluid = hospitaluid;
            }

            public void setHospitalname(String hospitalname) {
                this.hospitalname = hospitalname;
            }

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public int getDeptuid() {
                return deptuid;
            }

            public int getDoctoruid() {
                return doctoruid;
            }

            public int getHospitaluid() {
                return hospitaluid;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public String getDeptname() {
                return deptname;
            }
        }

        /**
         * holdmed and holdmeddate are separate fields with separate accessors, so setting one
         * leaves the other unchanged. id, upnum and collectnum are int and read 0 when never set.
         */
        public static class DoctorinfoEntity {
            /**
             * All text fields, including office and doctorresume, read null until set. They are
             * kept as given, with no trimming or length limit.
             */
            private String office;
            private String doctorname;
            private String holdmeddate;
            private String treatment;
            private String edulive;
            private String certno;
            /**
             * Unlike HonorEntity and NoticeEntity, this record has no doctoruid field. Linking it
             * to them would have to go through id, and the shown code makes no such link.
             */
            private int id;
            private String training;
            private String doctorrank;
            private String skill;
            /**
             * upnum and collectnum are independent int counters. No setter checks their sign, so
             * setUpnum(-3) stores -3.
             */
            private int upnum;
            /**
             * A String here, while HonorEntity and NoticeEntity declare pictureurl as Object. To
             * copy theirs into this field, check instanceof String first, or a cast throws
             * ClassCastException.
             */
            private String pictureurl;
            private int collectnum;
            private String doctorresume;

            public void setDoctorresume(String doctorresume) {
                this.doctorresume = doctorresume;
            }

            public void setOffice(String office) {
                this.office = office;
            }

            public void setDoctorname(String doctorname) {
                this.doctorname = doctorname;
            }

            public void setHoldmeddate(String holdmeddate) {
                this.holdmeddate = holdmeddate;
            }

            public void setTreatment(String treatment) {
                this.treatment = treatment;
            }

            public void setEdulive(String edulive) {
                this.edulive = edulive;
            }

            public void setCertno(String certno) {
                this.certno = certno;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTraining(String training) {
                this.training = training;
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

            /**
             * Writes the holdmed field declared at the end of this class. holdmeddate is
             * untouched.
             */
            public void setHoldmed(String holdmed) {
                this.holdmed = holdmed;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public void setCollectnum(int collectnum) {
                this.collectnum = collectnum;
            }

            public String getDoctorresume() {
                return doctorresume;
            }

            public String getOffice() {
                return office;
            }

            public String getDoctorname() {
                return doctorname;
            }

            /**
             * Returns the text exactly as stored. Nothing parses it, so a malformed date string is
             * returned unchanged.
             */
            public String getHoldmeddate() {
                return holdmeddate;
            }

            public String getTreatment() {
                return treatment;
            }

            public String getEdulive() {
                return edulive;
            }

            public String getCertno() {
                return certno;
            }

            public int getId() {
                return id;
            }

            public String getTraining() {
                return training;
            }

            public String getDoctorrank() {
                return doctorrank;
            }

            public String getSkill() {
                return skill;
            }

            public int getUpnum() {
                return upnum;
            }

            /**
             * Reads null if only setHoldmeddate was called, since the two fields never share a
             * value.
             */
            public String getHoldmed() {
                return holdmed;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public int getCollectnum() {
                return collectnum;
            }
            /**
             * Declared after the accessors that use it. Java resolves fields anywhere in the class
             * body, so moving this line changes nothing.
             */
            private String holdmed;
        }

        /**
         * Both counters are int and read 0 when never set.
         */
        public static class OrderinfoEntity {
            /**
             * doctorcount and ordercount have no relation enforced. For example, ordercount may be
             * smaller than doctorcount, or negative.
             */
            private int doctorcount;
            private int ordercount;

            public void setDoctorcount(int doctorcount) {
                this.doctorcount = doctorcount;
            }

            public void setOrdercount(int ordercount) {
                this.ordercount = ordercount;
            }

            public int getDoctorcount() {
                return doctorcount;
            }

            public int getOrdercount() {
                return ordercount;
            }
        }

        /**
         * deptuid and pictureurl are Object, so their getters return whatever was stored, of any
         * type or null, and callers must check the type before casting. doctoruid and hospitaluid
         * are String here, but int in PointinfoEntity and NoticeEntity. state and type are int.
         */
        public static class HonorEntity {
            private int id;
            /**
             * Holding Object means a number and a string both fit. getDeptuid() instanceof Integer
             * tells which one was stored before casting.
             */
            private Object deptuid;
            /**
             * Stored as text. Comparing it with an int id needs conversion, for example
             * String.valueOf(12) gives "12".
             */
            private String doctoruid;
            /**
             * Kept as a String, so compareTo orders values by character, not by calendar, unless
             * the text has fixed-width fields.
             */
            private String awarddate;
            private String honorname;
            private String awardunit;
            private String hospitaluid;
            /**
             * state and type are int and read 0 when unset. The shown code gives no meaning to any
             * particular value.
             */
            private int state;
            private String createdate;
            /**
             * May hold any type or null, so printing it through toString can show something other
             * than a link.
             */
            private Object pictureurl;
            private int type;

            public void setId(int id) {
                this.id = id;
            }

            public void setDeptuid(Object deptuid) {
                this.deptuid = deptuid;
            }

            public void setDoctoruid(String doctoruid) {
                this.doctoruid = doctoruid;
            }

            public void setAwarddate(String awarddate) {
                this.awarddate = awarddate;
            }

            public void setHonorname(String honorname) {
                this.honorname = honorname;
            }

            public void setAwardunit(String awardunit) {
                this.awardunit = awardunit;
            }

            public void setHospitaluid(String hospitaluid) {
                this.hospitaluid = hospitaluid;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public void setPictureurl(Object pictureurl) {
                this.pictureurl = pictureurl;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getId() {
                return id;
            }

            public Object getDeptuid() {
                return deptuid;
            }

            public String getDoctoruid() {
                return doctoruid;
            }

            public String getAwarddate() {
                return awarddate;
            }

            public String getHonorname() {
                return honorname;
            }

            public String getAwardunit() {
                return awardunit;
            }

            public String getHospitaluid() {
                return hospitaluid;
            }

            public int getState() {
                return state;
            }

            public String getCreatedate() {
                return createdate;
            }

            public Object getPictureurl() {
                return pictureurl;
            }

            public int getType() {
                return type;
            }
        }

        /**
         * type is a String here, unlike the int type in HonorEntity, so values of one cannot be
         * compared with the other directly. pictureurl is Object and may hold any type. The int
         * ids and states read 0 when never set.
         */
        public static class NoticeEntity {
            /**
             * deptuid, doctoruid and hospitaluid are int here, matching PointinfoEntity and not
             * HonorEntity.
             */
            private int deptuid;
            private int doctoruid;
            private String content;
            private String title;
            private Object pictureurl;
            /**
             * auditstate and auditperson are independent ints. Setting one leaves the other at
             * whatever it held, 0 if never set.
             */
            private int auditstate;
            private int auditperson;
            /**
             * lastdate and createdate are unparsed text. Nothing checks that one comes before the
             * other.
             */
            private String lastdate;
            private int hospitaluid;
            private String deptname;
            private int state;
            private String createdate;
            private String hospitalname;
            /**
             * Comparing with HonorEntity's int type needs conversion. For example,
             * String.valueOf(honor.getType()) turns 1 into "1", and then equals("1") is true.
             */
            private String type;
            private int id;

            public void setDeptuid(int deptuid) {
                this.deptuid = deptuid;
            }

            public void setDoctoruid(int doctoruid) {
                this.doctoruid = doctoruid;
            }

            public void setHospitaluid(int hospitaluid) {
                this.hospitaluid = hospitaluid;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public void setHospitalname(String hospitalname) {
                this.hospitalname = hospitalname;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setAuditstate(int auditstate) {
                this.auditstate = auditstate;
            }

            public void setPictureurl(Object pictureurl) {
                this.pictureurl = pictureurl;
            }

            public void setAuditperson(int auditperson) {
                this.auditperson = auditperson;
            }

            public void setLastdate(String lastdate) {
                this.lastdate = lastdate;
            }

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public int getDeptuid() {
                return deptuid;
            }

            public int getDoctoruid() {
                return doctoruid;
            }

            public int getHospitaluid() {
                return hospitaluid;
            }

            public int getState() {
                return state;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public String getType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public int getAuditstate() {
                return auditstate;
            }

            public Object getPictureurl() {
                return pictureurl;
            }

            public int getAuditperson() {
                return auditperson;
            }

            public String getLastdate() {
                return lastdate;
            }

            public String getDeptname() {
                return deptname;
            }
        }

        /**
         * The int fields read 0 when never set, so an unset value cannot be told apart from an
         * explicit 0. orderno and mainid are Strings, while id and doctoruid are int.
         */
        public static class CommentEntity {
            private String content;
            /**
             * A free-text field, null until set. It is independent of content.
             */
            private String doctorreson;
            /**
             * treatmenteffect, hospitalenvironment, guidservice, doctorattitude and waittime are
             * separate ints with no range check. setTreatmenteffect(-1) therefore stores -1.
             */
            private int treatmenteffect;
            private int hospitalenvironment;
            /**
             * orderno stays text, so a value with leading zeros such as "007" keeps them. Parsing
             * it to int would drop them.
             */
            private String orderno;
            private String lastdate;
            private String createdate;
            private int guidservice;
            /**
             * mainid is a String while id is an int. The two are not derived from each other.
             */
            private String mainid;
            private int auditperson;
            private int doctorattitude;
            private int waittime;
            /**
             * An int, so matching it with HonorEntity.doctoruid needs Integer.parseInt on the
             * HonorEntity side.
             */
            private int doctoruid;
            private int state;
            private int id;

            public void setGuidservice(int guidservice) {
                this.guidservice = guidservice;
            }

            public void setWaittime(int waittime) {
                this.waittime = waittime;
            }

            public void setDoctoruid(int doctoruid) {
                this.doctoruid = doctoruid;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            public void setDoctorreson(String doctorreson) {
                this.doctorreson = doctorreson;
            }

            public void setMainid(String mainid) {
                this.mainid = mainid;
            }

            public void setTreatmenteffect(int treatmenteffect) {
                this.treatmenteffect = treatmenteffect;
            }

            public void setHospitalenvironment(int hospitalenvironment) {
                this.hospitalenvironment = hospitalenvironment;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDoctorattitude(int doctorattitude) {
                this.doctorattitude = doctorattitude;
            }

            public void setAuditperson(int auditperson) {
                this.auditperson = auditperson;
            }

            public void setLastdate(String lastdate) {
                this.lastdate = lastdate;
            }

            public int getGuidservice() {
                return guidservice;
            }

            public int getWaittime() {
                return waittime;
            }

            public int getDoctoruid() {
                return doctoruid;
            }

            public String getCreatedate() {
                return createdate;
            }

            public int getState() {
                return state;
            }

            public String getOrderno() {
                return orderno;
            }

            public String getDoctorreson() {
                return doctorreson;
            }

            public String getMainid() {
                return mainid;
            }

            public int getTreatmenteffect() {
                return treatmenteffect;
            }

            public int getHospitalenvironment() {
                return hospitalenvironment;
            }

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getDoctorattitude() {
                return doctorattitude;
            }

            public int getAuditperson() {
                return auditperson;
            }

            public String getLastdate() {
                return lastdate;
            }
        }

        /**
         * disid is a String here, so it is compared as text, not as a number.
         */
        public static class AttendingEntity {
            /**
             * As text, "10".compareTo("9") is negative, because '1' sorts before '9'. Parse both
             * with Integer.parseInt first to order them by number.
             */
            private String disid;
            /**
             * Null until set. Nothing ties the name to disid, so either may be set without the
             * other.
             */
            private String disname;

            public String getDisid() {
                return disid;
            }

            public void setDisid(String disid) {
                this.disid = disid;
            }

            public String getDisname() {
                return disname;
            }

            public void setDisname(String disname) {
                this.disname = disname;
            }
        }
    }
}
