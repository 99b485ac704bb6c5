/*
 * Response model for unread counts or red-dot flags for each message type.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 各类消息的未读数/红点标记
 */
@Data
public class New_MessageResult {
    private String code;
    private String msg;
    private ResultBean result;

    /**
     * Each field is an int flag or count for one message type, so adding a type means adding one
     * int here.
     */
    @Data
    public static class ResultBean {
        //系统消息
        private int sysnotice;
        //支付账单
        private int paynotice;
        //就诊记录
        private int recordnotice;
        //检验报告
        private int inspectnotice;
        //住院账单
        private int hosppaynotice;
        private int healthnotice;
        //住院服务的健康宣教等红点，1 显示
        private int healthedunotice;
        private int healthedunotice_o;
        private int healthedunotice_t;
    }
}
