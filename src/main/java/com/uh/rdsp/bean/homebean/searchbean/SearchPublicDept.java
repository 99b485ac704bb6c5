/*
 * Lombok data holder for one department row, whose parent link is a string unlike its integer id.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 首页公共科室职责表
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SearchPublicDept {
    private int id;                     //唯一标识
    private String deptname;            //科室名称
    private String parentuid;           //父类科室标签
}
