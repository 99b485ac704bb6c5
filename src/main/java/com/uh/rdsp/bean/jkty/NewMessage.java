package com.uh.rdsp.bean.jkty;

import lombok.Data;

/**
 * 家庭医生新消息数
 */
@Data
public class NewMessage {
    /** 未读健康提醒数 */
    private int healthnotice;
}
