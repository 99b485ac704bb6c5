/*
 * Collects the band's service and characteristic UUIDs as constants, each built by uuid16 from a
 * 16-bit short value; MiScaleProfile reuses the same helper.
 */
package com.b569648152.nwz.mi;

import java.util.UUID;

/**
 * 小米手环（1A/1S）的蓝牙服务与特性 UUID。
 */
public final class MiBandProfile {
    /** 客户端特性配置描述（开关通知/指示）。 */
    public static final UUID DESCRIPTOR = uuid16(0x2902);

    /** 手环主服务。 */
    public static final class MI_BAND_CORE {
        /**
         * Lookups of the CHAR_ constants below go through this service.
         */
        public static final UUID SERVICE = uuid16(0xFEE0);
        public static final UUID CHAR_USER_INFO = uuid16(0xFF04);
        public static final UUID CHAR_CONTROL_POINT = uuid16(0xFF05);
        public static final UUID CHAR_ACTIVITY_DATA = uuid16(0xFF07);
        public static final UUID CHAR_BATTERY = uuid16(0xFF0C);
    }

    /** 标准心率服务。 */
    public static final class HEART_RATE {
        public static final UUID SERVICE = uuid16(0x180D);
        public static final UUID CHAR_MEASUREMENT = uuid16(0x2A37);
        public static final UUID CHAR_CONTROL_POINT = uuid16(0x2A39);
    }

    /** 16 位短 UUID 放进蓝牙基础 UUID。 */
    static UUID uuid16(int shortUuid) {
        // %08x pads the short value to eight hex digits, so 0x180D becomes
        // 0000180d-0000-1000-8000-00805f9b34fb.
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUuid));
    }
}
