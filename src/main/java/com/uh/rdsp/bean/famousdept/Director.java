/*
 * Famous-doctor profile: rank and licence number, counts of bookings, orders, likes and follows,
 * and an introduction. Lombok adds accessors.
 */
package com.uh.rdsp.bean.famousdept;

import lombok.Data;

/**
 * 名医主页：医生详情
 */
@Data
public class Director {
    private String doctorname;
    private String pictureurl;
    /** 执医年限 */
    private String holdmeddate;
    private String doctorrank;
    /** 执业证号 */
    private String certno;
    /** 预约量 */
    private int ordercount;
    /** 订单量 */
    private int doctorcount;
    /** 点赞量 */
    private int upnum;
    /** 关注量 */
    private int collectnum;
    /** 简介 */
    private String docdis;
    /** 自我介绍 */
    private String doctorresume;
    /**
     * Link to the introduction video and its cover picture, both plain strings.
     */
    private String vedio_url;
    private String vedio_picurl;
}
