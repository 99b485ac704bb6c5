/*
 * Gson-mapped holders for a paged JSON response: the outer object carries a code, a message and a
 * Result page, whose list holds one ResultEntity per record. Lombok generates the accessors,
 * equals/hashCode/toString and both constructors. Gson fills fields by the names in
 * @SerializedName, so a Java field can be renamed without changing the JSON key it reads.
 */
package com.uh.jiankangtaiyuan.bean.bookingbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Gson builds this through the no-argument constructor, so if the JSON has no result, code or msg
 * key, that field stays null.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DoctorEndTreatBean {

    /**
     * result : {"currentPageNo":0,"pageSize":0,"totalCount":0,"totalPageCount":0,"result":[{"noticetime":"","doctorname":"","sn1":0,"deptuid":0,"reason":"","doctoruid":0,"workuid":0,"workdate":"","createdate":"","hospitaluid":0,"hospitalname":"","id":0,"periodcode":0,"periodname":"","hospitalperiodcode":0,"deptname":""}]}
     * code :
     * msg :
     */

    @SerializedName("result")
    private Result result;
    /**
     * Kept as text, so callers compare it as a string rather than a number.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;

    /**
     * One page of records plus its paging counters; its own result key sits one level below the
     * outer result and maps to a list, not to another Result.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Result {
        /**
         * currentPageNo : 0
         * pageSize : 0
         * totalCount : 0
         * totalPageCount : 0
         * result : [{"noticetime":"","doctorname":"","sn1":0,"deptuid":0,"reason":"","doctoruid":0,"workuid":0,"workdate":"","createdate":"","hospitaluid":0,"hospitalname":"","id":0,"periodcode":0,"periodname":"","hospitalperiodcode":0,"deptname":""}]
         */

        @SerializedName("currentPageNo")
        private int currentPageNo;
        @SerializedName("pageSize")
        private int pageSize;
        @SerializedName("totalCount")
        private int totalCount;
        @SerializedName("totalPageCount")
        private int totalPageCount;
        /**
         * Null, not an empty list, when the response has no result key, so check it before
         * iterating.
         */
        @SerializedName("result")
        private List<ResultEntity> result;
    }

    /**
     * One record of the page; an absent int key leaves 0, which looks the same as a real 0, while
     * an absent String key leaves null.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ResultEntity {
        /**
         * noticetime :
         * doctorname :
         * sn1 : 0
         * deptuid : 0
         * reason :
         * doctoruid : 0
         * workuid : 0
         * workdate :
         * createdate :
         * hospitaluid : 0
         * hospitalname :
         * id : 0
         * periodcode : 0
         * periodname :
         * hospitalperiodcode : 0
         * deptname :
         */

        @SerializedName("noticetime")
        private String noticetime;
        @SerializedName("doctorname")
        private String doctorname;
        @SerializedName("sn1")
        private int sn1;
        @SerializedName("deptuid")
        private int deptuid;
        @SerializedName("reason")
        private String reason;
        @SerializedName("doctoruid")
        private int doctoruid;
        @SerializedName("workuid")
        private int workuid;
        /**
         * Dates and times stay as raw strings and nothing here parses them.
         */
        @SerializedName("workdate")
        private String workdate;
        @SerializedName("createdate")
        private String createdate;
        @SerializedName("hospitaluid")
        private int hospitaluid;
        @SerializedName("hospitalname")
        private String hospitalname;
        @SerializedName("id")
        private int id;
        @SerializedName("periodcode")
        private int periodcode;
        @SerializedName("periodname")
        private String periodname;
        @SerializedName("hospitalperiodcode")
        private int hospitalperiodcode;
        @SerializedName("deptname")
        private String deptname;

    }
}
