/*
 * One order-state filter option: its code, display text and whether it is selected.
 */
package com.uh.rdsp.bean.pay;

import lombok.Data;

/**
 * 缴费单状态筛选项
 */
@Data
public class OrderStateBean {
    private String code;
    private String value;
    private boolean check;
}
