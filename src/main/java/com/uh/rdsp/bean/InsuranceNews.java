/*
 * One insurance news carousel entry with title, picture and product code.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 保险资讯轮播条目
 */
@Data
public class InsuranceNews {
    private String title;
    private String pictureurl;
    private String product_code;
}
