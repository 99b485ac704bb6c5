/*
 * Holds a payment result in five fields; Lombok generates the accessors, equals, hashCode,
 * toString and a constructor taking all five in their declared order.
 */
package com.uh.rdsp.common.event;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

/**
 * Describe:微信支付结果
 */
@Data
@AllArgsConstructor
@ToString
public class WechatPayResultEvent implements Serializable {

    private int errCode;//支付结果
    private String errStr;//支付结果信息
    private String transaction;//唯一标志
    private String openId;//开放id
    private int type;//微信支付类型
}
