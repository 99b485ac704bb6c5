/*
 * Wraps one message page with code and msg strings beside it; Lombok generates accessors and
 * constructors.
 */
package com.uh.rdsp.bean.homebean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 消息实体类
 */
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Data
public class FragmentMessageMain {

    private String code;
    private String msg;
    private FragmentMessageBean result;
}
