/*
 * Free insurance policy model with product details, dates, fee and a list of covered items.
 */
package com.uh.rdsp.bean;

import java.util.List;

import lombok.Data;

/**
 * 赠险保单：state 为 ok/wait/fail
 */
@Data
public class Insurance {
    private String id;
    private String name;
    private String present_name;
    private String present_code;
    private String present_no;
    private String propicurl;
    private String term;
    /**
     * A text state compared as a string, such as ok, wait or fail.
     */
    private String state;
    private String start_date;
    private String end_date;
    private String rec_name;
    private String fee;
    private String guite;
    private String presentdesc;
    /**
     * Each Ensure is a covered item with its title, price text and value.
     */
    private List<Ensure> ensurelist;

    /**
     * 保障项目
     */
    @Data
    public static class Ensure {
        private String title;
        private String titleprice;
        private String value;
    }
}
