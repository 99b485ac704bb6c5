/*
 * Plain holder for a response's status fields, which Gson fills by JSON key while Lombok generates
 * accessors, constructors and toString.
 */
package com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class BasicBean {
    /**
     * The JSON key err_code maps to errCode; if a key is absent, Gson leaves the int field at
     * zero.
     */
    @SerializedName("err_code")
    private int errCode;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

}
