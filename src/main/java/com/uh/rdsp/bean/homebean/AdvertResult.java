/*
 * One home-page advert: image link, the link opened on tap, and a note; Lombok adds accessors.
 */
package com.uh.rdsp.bean.homebean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 首页广告：图片地址、跳转地址、说明
 */
@Data
@NoArgsConstructor
public class AdvertResult {
    private String imgurl;
    private String imgtourl;
    private String imgnote;
}
