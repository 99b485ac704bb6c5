/*
 * Holds a code and msg string pair, with Lombok generating accessors and constructors.
 */
package com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class JiGouBean {

    private String code;
    private String msg;
}
