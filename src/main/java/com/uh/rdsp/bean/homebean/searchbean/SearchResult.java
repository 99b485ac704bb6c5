/*
 * Lombok holders for a paged search response: a code and message wrap one page, which holds paging
 * counters and a list of result rows mixing name, spelling, doctor and hospital fields.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SearchResult {
    private String code;
    private String msg;
    private SearchResultPage page;

    /**
     * Non-static inner class, so an instance needs an enclosing SearchResult, e.g. outer.new
     * SearchResultPage().
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public class SearchResultPage {
        private int currentPageNo;
        private int pageSize;
        /**
         * Starts empty under the no-args constructor; the all-args constructor stores whatever
         * list is passed.
         */
        private List<SearchResultList> result = new ArrayList<>();
        private int totalCount;
        private int totalPageCount;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public class SearchResultList implements Serializable{
        private String fullname;
        private String fullspelle;
        private int id;
        private int idxid;
        private int idxtype;
        private String shortname;
        private String shortspelle;
        private String doctorname;
        private int availablecount;
        private String doctorrank;
        private String skill;
        private int stars;
        private int ordercount;
        private String pictureurl;
        private String hospitalname;
        private String deptname;
    }

}
