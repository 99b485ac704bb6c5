/*
 * Serializes the user fields into the band's 20-byte record, then seals it with a CRC8 of the
 * first 19 bytes XORed with the last byte of the band's address.
 */
package com.b569648152.nwz.mi.model;

import java.nio.charset.Charset;

/**
 * 写给手环的用户信息（20 字节）：uid（小端 4 字节）、性别、年龄、身高、体重、类型、10 字节昵称，
 * 最后一字节为前 19 字节的 CRC8 与手环地址末字节的异或。
 */
public class UserInfo {
    private final int uid;
    private final int gender;
    private final int age;
    private final int height;
    private final int weight;
    private final String alias;
    private final int type;

    public UserInfo(int uid, int gender, int age, int height, int weight, String alias, int type) {
        this.uid = uid;
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
        // A null alias becomes empty so getBytes can encode it; bytes 9..18 then stay zero.
        this.alias = alias == null ? "" : alias;
        this.type = type;
    }

    public byte[] getBytes(String address) {
        byte[] bytes = new byte[20];
        // uid goes out little-endian: 0x01020304 is written as 04 03 02 01.
        bytes[0] = (byte) uid;
        bytes[1] = (byte) (uid >>> 8);
        bytes[2] = (byte) (uid >>> 16);
        bytes[3] = (byte) (uid >>> 24);
        bytes[4] = (byte) gender;
        bytes[5] = (byte) age;
        // The casts keep only the low 8 bits, so a height of 175 is stored as 0xAF.
        bytes[6] = (byte) height;
        bytes[7] = (byte) weight;
        bytes[8] = (byte) type;
        byte[] aliasBytes = alias.getBytes(Charset.forName("UTF-8"));
        // Copies at most the first 10 UTF-8 bytes; unused alias slots stay zero.
        for (int i = 0; i < 10 && i < aliasBytes.length; i++) {
            bytes[9 + i] = aliasBytes[i];
        }
        int crc = crc8(bytes, 19);
        // Reads the last two characters of the address as hex, so an address ending in 3C gives
        // 60; a shorter or non-hex address throws.
        int last = Integer.parseInt(address.substring(address.length() - 2), 16);
        // With crc 0x12 and last 0x3C, the check byte is 0x2E.
        bytes[19] = (byte) ((crc ^ last) & 0xff);
        return bytes;
    }

    /** Dallas/Maxim CRC8（多项式 0x8C，低位在前）。 */
    private static int crc8(byte[] data, int len) {
        int crc = 0;
        for (int i = 0; i < len; i++) {
            int b = data[i] & 0xff;
            for (int j = 0; j < 8; j++) {
                int mix = (crc ^ b) & 0x01;
                crc >>= 1;
                if (mix != 0) {
                    crc ^= 0x8C;
                }
                b >>= 1;
            }
        }
        return crc & 0xff;
    }
}
