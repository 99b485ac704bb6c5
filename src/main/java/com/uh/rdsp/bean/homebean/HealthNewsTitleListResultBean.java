/*
 * Column list response: a code and the HealthNewsTitleListBean entries.
 */
package com.uh.rdsp.bean.homebean;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 健康资讯栏目列表返回
 */
@Data
@NoArgsConstructor
public class HealthNewsTitleListResultBean {
    private String code;
    private List<HealthNewsTitleListBean> result;
}
