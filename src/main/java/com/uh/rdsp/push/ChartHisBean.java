/*
 * Holds one recent-contact entry. Lombok generates getters, setters, equals, hashCode, toString
 * and the no-argument constructor.
 */
package com.uh.rdsp.push;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 最近联系人：与某人的最后一条聊天消息及未读数
 */
@Data
@NoArgsConstructor
public class ChartHisBean {
    private String id;
    private String content;
    /** 对方的 jid */
    private String from;
    private String noticeTime;
    private String img_head;
    private String name;
    /** 未读消息数 */
    private Integer noticeSum;
}
