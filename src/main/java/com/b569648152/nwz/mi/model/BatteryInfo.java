/*
 * Reads the battery level from the first byte of the characteristic value.
 */
package com.b569648152.nwz.mi.model;

/**
 * 手环电量特性的值，第 0 字节为电量百分比。
 */
public class BatteryInfo {
    private int level;

    public static BatteryInfo fromByteData(byte[] data) {
        BatteryInfo info = new BatteryInfo();
        // Masking keeps the value unsigned (0..255); an empty array throws.
        info.level = data[0] & 0xff;
        return info;
    }

    public int getLevel() {
        return level;
    }
}
