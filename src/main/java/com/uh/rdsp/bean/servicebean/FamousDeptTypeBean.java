/*
 * Carries one featured-department category: its name, icon URL and department count, all kept as
 * strings.
 */
package com.uh.rdsp.bean.servicebean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 特色科室类别：类别名、图标与该类别的科室数
 */
@Data
@NoArgsConstructor
public class FamousDeptTypeBean {
    private String typename;
    private String iconurl;
    private String deptnum;
}
