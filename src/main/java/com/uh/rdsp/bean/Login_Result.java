/*
 * User data returned by login, registration or binding, with ids, contact details, address parts
 * and avatar.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 登录、注册、绑定返回的用户信息
 */
@Data
public class Login_Result {
    private String id;
    private String userid;
    private String username;
    private String userpwd;
    private String phone;
    private String idcard;
    private String gender;
    private String birthdate;
    private String address;
    private String addrprovince;
    private String addrcity;
    private String addrcountry;
    private String headimg;
}
