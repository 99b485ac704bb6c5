/*
 * Holds the standard weight-scale UUIDs, built with MiBandProfile.uuid16, so DESCRIPTOR has the
 * same value as MiBandProfile.DESCRIPTOR.
 */
package com.b569648152.nwz.mi;

import java.util.UUID;

/**
 * 小米体重秤的蓝牙服务与特性 UUID（标准体重秤服务）。
 */
public final class MiScaleProfile {
    /** 客户端特性配置描述（开关通知/指示）。 */
    public static final UUID DESCRIPTOR = MiBandProfile.uuid16(0x2902);

    /**
     * The constants are grouped per service, in the same nested layout as MiBandProfile.
     */
    public static final class WEIGHT_SCALE {
        public static final UUID SERVICE = MiBandProfile.uuid16(0x181D);
        public static final UUID CHAR_WEIGHT_MEASUREMENT = MiBandProfile.uuid16(0x2A9D);
        public static final UUID CHAR_WEIGHT_SCALE_FEATURE = MiBandProfile.uuid16(0x2A9E);
        public static final UUID CHAR_CURRENT_TIME = MiBandProfile.uuid16(0x2A2B);
    }
}
