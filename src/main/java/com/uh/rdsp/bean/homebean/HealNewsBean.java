/*
 * One health news article: title, body, author, time, picture, source link, and share link and
 * image. Serializable, with Lombok accessors.
 */
package com.uh.rdsp.bean.homebean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 健康资讯
 */
@Data
@NoArgsConstructor
public class HealNewsBean implements Serializable {
    private int id;
    private String title;
    private String content;
    /** 发布者 */
    private String creatorname;
    private String createtime;
    /** 资讯配图 */
    private String imagesurl;
    private String sourceurl;
    /** 分享链接与分享图片 */
    private String shareurl;
    private String sharepic;
}
