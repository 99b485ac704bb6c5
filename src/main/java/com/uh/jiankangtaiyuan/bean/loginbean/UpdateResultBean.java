/*
 * Holds an update-check response: an integer code plus one nested result with download URL, size,
 * content text, version number and an upgrade flag. Lombok supplies accessors, constructors and
 * toString.
 */
package com.uh.jiankangtaiyuan.bean.loginbean;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class UpdateResultBean {
    private UpdateResult result;
    private int code;


    /**
     * This is a non-static inner class, so every instance is tied to an enclosing UpdateResultBean
     * instance.
     */
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    @Data
    public class UpdateResult {
        private String verurl;
        private String versize;
        private String vcontent;
        private String verno;
        /**
         * The JSON key isupgrade is read into this field, and the value stays a string rather than
         * being converted to a boolean.
         */
        @SerializedName(value = "isupgrade")
        private String forcible;
    }


}
