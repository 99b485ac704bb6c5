/*
 * Holds one page of doctor list entries plus its paging counters, with Lombok generating
 * accessors, equality, toString and both constructors.
 */
package com.uh.jiankangtaiyuan.bean;

import com.uh.rdsp.bean.DoctorMianListBean;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class DoctorMain {
    private Integer currentPageNo;
    private Integer pageSize;
    private Integer totalCount;
    private Integer totalPageCount;
    /**
     * Starts as an empty list, so a no-argument instance has a non-null result, though the
     * all-arguments constructor or setter may replace it with null.
     */
    private List<DoctorMianListBean> result = new ArrayList<DoctorMianListBean>();

}
