/*
 * One followed hospital in the favourites list, with name, address, phone and images.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 我的收藏：关注的医院（列表项）
 */
@Data
public class HospitalListBean {
    private String id;
    private String hospitalname;
    private String address;
    private String telephoneno;
    private String pictureurl;
    private String logourl;
}
