/*
 * Holds a code and a message as a Lombok data class with no-argument and two-argument
 * constructors.
 */
package com.uh.rdsp.bean.diseasearea;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 新增疑难问题请求返回bean
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class NewProblemBean {

    private String code;
    private String msg;
}
