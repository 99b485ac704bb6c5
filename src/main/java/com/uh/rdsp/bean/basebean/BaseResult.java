/*
 * Generic envelope pairing a status code and message with a typed result payload; Lombok adds the
 * accessors.
 */
package com.uh.rdsp.bean.basebean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 接口返回的通用外层：code、msg 与具体结果 result
 */
@Data
@NoArgsConstructor
public class BaseResult<T> {
    private String code;
    private String msg;
    private T result;
}
