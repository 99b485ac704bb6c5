/*
 * Pairs a BookingResultListBean payload with code and msg strings; Lombok supplies accessors,
 * equality and constructors.
 */
package com.uh.rdsp.bean.homebean.bookingbean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@AllArgsConstructor
@Data
public class BookingResultBean {

    private BookingResultListBean result;
    private String code;
    private String msg;
}
