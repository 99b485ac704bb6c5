/*
 * Holds one page of message entries plus its paging counters; Lombok generates accessors,
 * equality, toString and both constructors.
 */
package com.uh.rdsp.bean.homebean;

import com.uh.rdsp.bean.FragmentMessageListBean;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 消息数据
 */
@AllArgsConstructor
@Data
@NoArgsConstructor
@ToString
public class FragmentMessageBean {

    private int currentPageNo;
    private int pageSize;
    /**
     * Empty, not null, after the no-argument constructor; the all-argument constructor stores
     * whatever list it is given.
     */
    private List<FragmentMessageListBean> result=new ArrayList<>();
    private int totalCount;
    private int totalPageCount;
}
