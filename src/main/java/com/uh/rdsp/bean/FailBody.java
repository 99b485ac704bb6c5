/*
 * Holds four string values, with Lombok generating accessors, equality, toString, a no-argument
 * constructor and an all-arguments constructor.
 */
package com.uh.rdsp.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class FailBody {

    private String result;
    private String code;
    private String msg;
    private String err_code;
}
