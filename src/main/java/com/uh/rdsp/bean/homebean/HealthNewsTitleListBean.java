/*
 * A news column: its display title and numeric column id.
 */
package com.uh.rdsp.bean.homebean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 健康资讯栏目：栏目名与栏目编号
 */
@Data
@NoArgsConstructor
public class HealthNewsTitleListBean {
    private String itemtitle;
    private int proid;
}
