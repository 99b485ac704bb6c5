/*
 * Holds one chat roster entry with its presence. Lombok generates accessors, equals, hashCode,
 * toString and the no-argument constructor.
 */
package com.uh.rdsp.push;

import org.jivesoftware.smack.packet.RosterPacket;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 聊天好友（花名册条目与在线状态）
 */
@Data
@NoArgsConstructor
public class User {
    private String JID;
    private String name;
    private String from;
    private String status;
    /** 所在分组数 */
    private int size;
    private boolean available;
    private RosterPacket.ItemType type;
}
