/*
 * Maps a JSON response onto a status envelope that wraps one page of department entries, with
 * Gson's @SerializedName fixing each JSON key. The top-level "result" object holds the paging
 * counts, and a second "result" array nested inside it holds the entries. Lombok generates the
 * accessors, equals/hashCode, toString and both constructors, so the order of the fields sets the
 * parameter order of the all-args constructor.
 */
package com.uh.rdsp.bean.servicebean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 特色科室列表集合bean
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class TsksListBean {

    @SerializedName("code")
    private String code;
    @SerializedName("err_code")
    private String errCode;
    @SerializedName("msg")
    private String msg;
    /**
     * The outer JSON key "result" fills this paging object, not the entry list; the same key one
     * level down fills data.
     */
    @SerializedName("result")
    private ResultBean result;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public static class ResultBean {

        @SerializedName("pageSize")
        private int pageSize;
        @SerializedName("currentPageNo")
        private int currentPageNo;
        @SerializedName("totalCount")
        private int totalCount;
        @SerializedName("totalPageCount")
        private int totalPageCount;
        /**
         * The Java name differs from the JSON key "result", so the field can be renamed without
         * breaking the mapping, since the annotation decides it.
         */
        @SerializedName("result")
        private List<DataEntity> data;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public static class DataEntity  implements Serializable {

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
        @SerializedName("pictureurl")
        private String pictureurl;
        @SerializedName("zoneid")
        private String zoneid;
        @SerializedName("zonename")
        private String zonename;
    }
}
