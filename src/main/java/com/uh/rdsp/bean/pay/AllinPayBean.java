/*
 * Maps a JSON payload for Gson: the object under key "003" becomes a nested Result holding two
 * strings, isauthority and thirdurl, with Lombok generating accessors and constructors.
 */
package com.uh.rdsp.bean.pay;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AllinPayBean {
    /**
     * If the JSON lacks key "003", Gson leaves this field null.
     */
    @SerializedName("003")
    private Result value;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Result {
        @SerializedName("isauthority")
        private String isauthority;
        @SerializedName("thirdurl")
        private String thirdurl;
    }
}
