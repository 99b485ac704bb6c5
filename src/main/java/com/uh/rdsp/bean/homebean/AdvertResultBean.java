/*
 * Home-page advert response: a code and a list of AdvertResult entries, null if absent.
 */
package com.uh.rdsp.bean.homebean;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 首页广告列表返回
 */
@Data
@NoArgsConstructor
public class AdvertResultBean {
    private String code;
    private List<AdvertResult> result;
}
