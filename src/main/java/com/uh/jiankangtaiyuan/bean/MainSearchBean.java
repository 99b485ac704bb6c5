/*
 * Gson-bound model of a search response whose payload, ResultBean, holds four lists: dislist,
 * deptlist, symplist and skilllist. Each element type maps JSON keys one-to-one through
 * @SerializedName. Lombok generates the accessors, constructors and toString, so the behaviour
 * lives in the annotations rather than in written code. BaseResult's type parameter ties this
 * payload to the response.
 */
package com.uh.jiankangtaiyuan.bean;

import com.google.gson.annotations.SerializedName;
import com.uh.rdsp.bean.basebean.BaseResult;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
public class MainSearchBean extends BaseResult<MainSearchBean.ResultBean> {

    /**
     * Gson can build instances through the no-args constructor and then set fields by reflection;
     * the all-args constructor follows field declaration order, so reordering fields changes its
     * parameters.
     */
    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    @ToString
    public static class ResultBean {

        /**
         * A list whose key is absent from the JSON stays null rather than empty, so check before
         * iterating.
         */
        @SerializedName("dislist")
        private List<DislistBean> dislist;
        @SerializedName("deptlist")
        private List<DeptlistBean> deptlist;
        @SerializedName("symplist")
        private List<SymplistBean> symplist;
        @SerializedName("skilllist")
        private List<Skilllist> skilllist;
        @NoArgsConstructor
        @AllArgsConstructor
        @Data
        @ToString
        public static class SymplistBean {
            @SerializedName("sympname")
            private String sympname;
            @SerializedName("id")
            private String id;
        }

        @NoArgsConstructor
        @AllArgsConstructor
        @Data
        @ToString
        public static class DeptlistBean {
            /**
             * Primitive int fields stay 0 when the key is missing or null, so 0 cannot be told
             * apart from an absent value.
             */
            @SerializedName("relhospcount")
            private int relhospcount;
            /**
             * Object-typed fields take whatever Gson's default mapping yields (null, String,
             * Double for numbers, or a map or list for nested JSON), so callers must check the
             * type before casting.
             */
            @SerializedName("shortspell")
            private Object shortspell;
            @SerializedName("simplespell")
            private Object simplespell;
            @SerializedName("createdate")
            private String createdate;
            @SerializedName("isdelete")
            private int isdelete;
            @SerializedName("parentid")
            private String parentid;
            @SerializedName("disname")
            private Object disname;
            @SerializedName("attending")
            private Object attending;
            @SerializedName("operator")
            private Object operator;
            @SerializedName("info")
            private Object info;
            @SerializedName("reldeptcount")
            private int reldeptcount;
            /**
             * id is an int here but a String in SymplistBean and Skilllist, so ids from different
             * lists need conversion before comparison.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("sortid")
            private int sortid;
            @SerializedName("shortname")
            private Object shortname;
            @SerializedName("deptname")
            private String deptname;
            @SerializedName("lastdate")
            private String lastdate;

        }

        @NoArgsConstructor
        @AllArgsConstructor
        @Data
        @ToString
        public static class Skilllist {
            @SerializedName("skillname")
            private String skillname;
            @SerializedName("id")
            private String id;

        }

        @NoArgsConstructor
        @AllArgsConstructor
        @Data
        @ToString
        public static class DislistBean {
            @SerializedName("bodyid")
            private Object bodyid;
            @SerializedName("sympid")
            private String sympid;
            @SerializedName("sn1")
            private int sn1;
            @SerializedName("iscommon")
            private int iscommon;
            @SerializedName("disname")
            private String disname;
            @SerializedName("people")
            private int people;
            @SerializedName("disothername")
            private Object disothername;
            @SerializedName("sympname")
            private String sympname;
            @SerializedName("bodyname")
            private Object bodyname;
            @SerializedName("peoplename")
            private String peoplename;
            @SerializedName("deptid")
            private String deptid;
            /**
             * disid is an int while sympid and deptid in the same element are Strings.
             */
            @SerializedName("disid")
            private int disid;
            @SerializedName("deptname")
            private String deptname;

        }
    }
}
