/*
 * One inpatient examination or lab notice entry with id, title and date.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 住院检查须知/检验须知条目
 */
@Data
public class HosTest {
    private int id;
    private String title;
    private String cdate;
}
