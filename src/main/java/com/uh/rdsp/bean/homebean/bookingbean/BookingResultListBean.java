/*
 * Wraps a list of DoctorWorkQueryListBean entries; Lombok supplies accessors, equality, toString
 * and both constructors.
 */
package com.uh.rdsp.bean.homebean.bookingbean;

import com.uh.rdsp.bean.bookingbean.DoctorWorkQueryListBean;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@AllArgsConstructor
@Data
public class BookingResultListBean {
    /**
     * Empty, not null, after the no-argument constructor.
     */
    private List<DoctorWorkQueryListBean> workInfo = new ArrayList<>();
}
