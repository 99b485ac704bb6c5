/*
 * Lombok @Data generates the accessors for each item's single title field.
 */
package com.uh.jiankangtaiyuan.bean;

import lombok.Data;

/**
 * 医生帮帮助列表返回（HelpAdapter1 只读每条的标题）
 */
public class HelpResult {

    @Data
    public static class HelpListBean {
        private String title;
    }
}
