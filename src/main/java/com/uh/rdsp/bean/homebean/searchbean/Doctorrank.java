/*
 * A doctor-rank filter option; the all-args constructor takes doctorrankid first, then value.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医生职称筛选项
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Doctorrank implements Serializable {
    private String doctorrankid;
    private String value;
}
