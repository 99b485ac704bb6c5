/*
 * Lombok data holder pairing a string id with a name, with both constructors generated.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class HospitalType {
    /** 医院级别编号 */
    private String id;
    /** 医院级别名称 */
    private String name;
}
