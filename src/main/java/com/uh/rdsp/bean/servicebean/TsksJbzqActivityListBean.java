/*
 * Holds a paged list of activity records read from JSON by Gson, with @SerializedName tying each
 * field to its JSON key. The outer object carries a status code, an error code, a message and a
 * ResultEntity. ResultEntity holds the paging counters and the list of DataEntity items, so
 * callers reach an item through getResult().getResult(). Lombok supplies constructors, toString
 * and setters, and it skips any getter already written by hand.
 */
package com.uh.rdsp.bean.servicebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class TsksJbzqActivityListBean {

    /**
     * Stays null when the JSON has no "result" key or gives it as null, so callers must check it
     * before going on to the item list.
     */
    @SerializedName("result")
    private ResultEntity result;

    /**
     * Both codes are kept as raw strings, so any comparison against expected codes is a string
     * comparison done by the caller.
     */
    @SerializedName("err_code")
    private String errCode;

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    public ResultEntity getResult() {
        return result;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class ResultEntity {
        /**
         * The paging counters are primitive ints, so a key missing from the JSON leaves 0 rather
         * than null. For example, a missing totalPageCount reads the same as a list with no pages.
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
         * The key "result" names this item list here and the ResultEntity at the top level. It is
         * null if absent, so check it before iterating.
         */
        @SerializedName("result")
        private List<DataEntity> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<DataEntity> getResult() {
            return result;
        }

    }

    /**
     * One activity record. Every field, including ids and dates, is stored as the string received,
     * with no parsing or validation, and any absent key leaves its field null.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class DataEntity {
        @SerializedName("content")
        private String content;

        /**
         * The date fields are plain text in whatever format the server sends, so sorting or range
         * checks need parsing by the caller.
         */
        @SerializedName("createdate")
        private String createdate;

        @SerializedName("deldoctoruid")
        private String deldoctoruid;

        @SerializedName("deptname")
        private String deptname;

        @SerializedName("doctorname")
        private String doctorname;

        @SerializedName("doctoruid")
        private String doctoruid;

        @SerializedName("enddate")
        private String enddate;

        @SerializedName("hospitalname")
        private String hospitalname;

        @SerializedName("id")
        private String id;

        @SerializedName("imgurl")
        private String imgurl;

        @SerializedName("lastdate")
        private String lastdate;

        @SerializedName("pictureurl")
        private String pictureurl;

        @SerializedName("startdate")
        private String startdate;

        @SerializedName("state")
        private String state;

        @SerializedName("subtitle")
        private String subtitle;

        @SerializedName("title")
        private String title;

        @SerializedName("updoctoruid")
        private String updoctoruid;

        @SerializedName("zoneid")
        private String zoneid;

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getDeldoctoruid() {
            return deldoctoruid;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getDoctoruid() {
            return doctoruid;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getId() {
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

        public String getState() {
            return state;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdoctoruid() {
            return updoctoruid;
        }

        public String getZoneid() {
            return zoneid;
        }
    }

}
