/*
 * One inpatient prepayment amount option in yuan, held as a string for display.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 住院预交款可选金额（元）
 */
@Data
public class PayMoney {
    private String money;
}
