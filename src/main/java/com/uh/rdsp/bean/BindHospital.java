/*
 * One hospital where a visit card can be bound, with its name and logo image address.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 可绑定就诊卡的医院
 */
@Data
public class BindHospital {
    private String id;
    private String hospitalname;
    private String logourl;
}
