/*
 * Maps one card record with Gson. The fields hold phone, user, hospital and identity data plus two
 * integer codes, and Lombok adds accessors, constructors, equals and toString.
 */
package com.uh.jiankangtaiyuan.bean.mycenterbean;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class MedcialCardItemBean {
    @SerializedName(value = "phone")
    private String phone;//手机号
    @SerializedName(value = "username")
    private String username;//用户名
    @SerializedName(value = "userid")
    private String userid; //用户id
    @SerializedName(value = "createdate")
    private String createdate;//创建时间
    @SerializedName(value = "ssn")
    private String ssn;
    @SerializedName(value = "hospitalname")
    private String hospitalname;//医院名称
    /**
     * Int fields such as this one and cstate default to 0 when their key is absent.
     */
    @SerializedName(value = "ptype")
    private int ptype;
    /**
     * These four fields are public while the rest are private, and Lombok generates getters and
     * setters for both kinds.
     */
    @SerializedName(value = "hospitaluid")
    public String hospitaluid;//医院id
    @SerializedName(value = "idcard")
    public String idcard; //身份证号码
    @SerializedName(value = "logourl")
    public String logourl;//医院头像
    @SerializedName(value = "cstate")
    public int cstate;
}
