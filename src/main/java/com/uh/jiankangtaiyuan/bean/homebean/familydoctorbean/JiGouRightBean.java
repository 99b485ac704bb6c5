/*
 * Holds code and msg as strings, with Lombok supplying accessors, equality and both constructors.
 */
package com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class JiGouRightBean {

    private String code;
    private String msg;
}
