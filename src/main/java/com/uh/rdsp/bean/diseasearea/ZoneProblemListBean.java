/*
 * Holds a paged list of zone problems in three nested layers. The outer object pairs a status
 * (err_code, code, msg) with a ResultBean. The ResultBean carries the paging counters and a list
 * of ProblemResultBean, and each problem carries its own list of HarsZoneInteractionAnswerBean.
 * Lombok's @Data generates getters, setters, equals, hashCode and toString at every level, so the
 * hand-written constructors are the only code shown.
 */
package com.uh.rdsp.bean.diseasearea;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ZoneProblemListBean implements Serializable{

    /**
     * Stays null after the no-argument constructor, so reading getResult().getResult() needs a
     * null check at both levels.
     */
    private ResultBean result;
    /**
     * An int, so it reads 0 when never set, while code and msg read null.
     */
    private int err_code;
    private String code;
    private String msg;

    @Data
    public static class ResultBean implements Serializable{

        /**
         * The four counters are stored as given. Nothing checks them against each other or against
         * the size of the result list, so totalPageCount is never derived from totalCount and
         * pageSize here.
         */
        private int currentPageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        private List<ProblemResultBean> result;

        @Data
        public static class ProblemResultBean implements Serializable{

            private String addrcity;
            private String addrcountry;
            private String addrprovince;
            private String content;
            private String createdate;
            private String id;
            private String imgurl;
            /**
             * Here mid, parentid and zoneid are ints, but the answer bean holds them as Strings.
             * Copying between the two levels needs a conversion, for example
             * Integer.parseInt("12") one way and String.valueOf(12) the other.
             */
            private int mid;
            /**
             * num and upnum are Strings, while signtype and upstate are ints.
             */
            private String num;
            private String upnum;
            private int parentid;
            private String tousername;
            private int type;
            private String userid;
            private String username;
            private int zoneid;
            private int signtype;
            private int upstate;
            private String zonename;
            /**
             * The constructor and the generated setter store this list by reference without
             * copying it, so later changes to the caller's list show up here.
             */
            private List<HarsZoneInteractionAnswerBean> harsZoneInteractionAnswer;

            @Data
            public static class HarsZoneInteractionAnswerBean implements Serializable{
                private String content;
                private String createdate;
                private String doctorrank;
                private String fromcontent;
                private String id;
                private String mid;
                private String parentid;
                private String tousername;
                private int type;
                private String userid;
                private String username;
                private String zoneid;

                public HarsZoneInteractionAnswerBean() {
                }

                public HarsZoneInteractionAnswerBean(String content, String createdate, String doctorrank, String fromcontent, String id, String mid, String parentid, String tousername, int type, String userid, String username, String zoneid) {
                    this.content = content;
                    this.createdate = createdate;
                    this.doctorrank = doctorrank;
                    this.fromcontent = fromcontent;
                    this.id = id;
                    this.mid = mid;
                    this.parentid = parentid;
                    this.tousername = tousername;
                    this.type = type;
                    this.userid = userid;
                    this.username = username;
                    this.zoneid = zoneid;
                }


                /**
                 * Sets only username and content. Every other String field stays null, and type
                 * stays 0.
                 */
                public HarsZoneInteractionAnswerBean(String username, String content) {
                    this.username = username;
                    this.content = content;
                }
            }

            public ProblemResultBean() {
            }

            /**
             * Many String and int parameters sit side by side, so swapping two of the same type,
             * such as num and upnum, still compiles but fills the wrong fields.
             */
            public ProblemResultBean(String addrcity, String addrcountry, String addrprovince, String content, String createdate, String id, String imgurl, int mid, String num, String upnum, int parentid, String tousername, int type, String userid, String username, int zoneid, int signtype, int upstate, String zonename, List<HarsZoneInteractionAnswerBean> harsZoneInteractionAnswer) {
                this.addrcity = addrcity;
                this.addrcountry = addrcountry;
                this.addrprovince = addrprovince;
                this.content = content;
                this.createdate = createdate;
                this.id = id;
                this.imgurl = imgurl;
                this.mid = mid;
                this.num = num;
                this.upnum = upnum;
                this.parentid = parentid;
                this.tousername = tousername;
                this.type = type;
                this.userid = userid;
                this.username = username;
                this.zoneid = zoneid;
                this.signtype = signtype;
                this.upstate = upstate;
                this.zonename = zonename;
                this.harsZoneInteractionAnswer = harsZoneInteractionAnswer;
            }
        }

        public ResultBean() {
        }

        public ResultBean(int currentPageNo, int pageSize, int totalCount, int totalPageCount, List<ProblemResultBean> result) {
            this.currentPageNo = currentPageNo;
            this.pageSize = pageSize;
            this.totalCount = totalCount;
            this.totalPageCount = totalPageCount;
            this.result = result;
        }
    }

    /**
     * Needed because declaring the all-fields constructor removes the implicit default one. It
     * leaves every field at null or 0.
     */
    public ZoneProblemListBean() {
    }

    public ZoneProblemListBean(ResultBean result, int err_code, String code, String msg) {
        this.result = result;
        this.err_code = err_code;
        this.code = code;
        this.msg = msg;
    }
}
