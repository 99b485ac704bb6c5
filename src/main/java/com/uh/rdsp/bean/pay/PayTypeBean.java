/*
 * Describes one payment method by its display name and third-party code, plus an enable flag.
 */
package com.uh.rdsp.bean.pay;

import lombok.Data;

/**
 * 支付方式：名称、第三方支付编码、是否可用
 */
@Data
public class PayTypeBean {
    private String thirdPayName;
    private String thirdPayCode;
    private boolean enable;

    /**
     * The enable flag is not set here, so it starts as false.
     */
    public PayTypeBean(String thirdPayName, String thirdPayCode) {
        this.thirdPayName = thirdPayName;
        this.thirdPayCode = thirdPayCode;
    }
}
