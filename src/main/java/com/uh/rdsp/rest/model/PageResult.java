/*
 * Holds one page of a paged reply together with its totals; the list screens hand the page's list
 * and totalPageCount to their setData. An unset result list stays null.
 */
package com.uh.rdsp.rest.model;

import java.util.List;

/**
 * 分页数据：总页数和本页的列表。
 */
public class PageResult<T> {

    private int totalPageCount;
    private int totalCount;
    private List<T> result;

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
