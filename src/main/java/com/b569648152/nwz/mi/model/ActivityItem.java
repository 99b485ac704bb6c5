/*
 * Parses an 11-byte segment header into fixed fields, then collects the sample packets that follow
 * in a byte buffer; getTime gives the segment start, so callers can add minutes to it as they walk
 * the samples.
 */
package com.b569648152.nwz.mi.model;

import java.io.ByteArrayOutputStream;
import java.util.GregorianCalendar;

/**
 * 手环活动数据的一段：11 字节的头（标志、时间、总分钟数、本段分钟数）加上随后各包的样本，
 * 每分钟 4 字节。
 */
public class ActivityItem {
    private final int flag;
    private final int year;
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;
    private final int second;
    private final int totalMinutes;
    private final int currentMinutes;
    /**
     * Grows with each addData call; per the class comment, each minute adds 4 bytes.
     */
    private final ByteArrayOutputStream datas = new ByteArrayOutputStream();

    /**
     * header[0] 标志；header[1..6] 年（2000 起）、月（0 起）、日、时、分、秒；
     * header[7..8] 总分钟数、header[9..10] 本段分钟数（小端）。
     */
    public ActivityItem(byte[] header) {
        flag = header[0] & 0xff;
        // Raw byte 0 maps to year 2000; the month stays 0-based, which is what GregorianCalendar
        // expects.
        year = 2000 + (header[1] & 0xff);
        month = header[2] & 0xff;
        day = header[3] & 0xff;
        hour = header[4] & 0xff;
        minute = header[5] & 0xff;
        second = header[6] & 0xff;
        // Little-endian: header[7]=0x3C and header[8]=0x01 give 0x013C = 316 minutes; a header
        // shorter than 11 bytes throws.
        totalMinutes = (header[8] & 0xff) << 8 | header[7] & 0xff;
        currentMinutes = (header[10] & 0xff) << 8 | header[9] & 0xff;
    }

    public void addData(byte[] data) {
        datas.write(data, 0, data.length);
    }

    /** 每次返回新的日历对象，调用方可以直接往后加分钟。 */
    public GregorianCalendar getTime() {
        return new GregorianCalendar(year, month, day, hour, minute, second);
    }

    public int getFlag() {
        return flag;
    }

    public int getTotalMinutes() {
        return totalMinutes;
    }

    public int getCurrentMinutes() {
        return currentMinutes;
    }

    /**
     * toByteArray returns a fresh copy on each call.
     */
    public byte[] getDatas() {
        return datas.toByteArray();
    }
}
