package com.b569648152.nwz.mi;

/**
 * 写给手环控制点的命令。
 */
public final class MiBandProtocol {
    /** 写 CHAR_CONTROL_POINT：开始传送活动数据（之后由 CHAR_ACTIVITY_DATA 通知送回）。 */
    public static final byte[] ENABLE_ACTIVITY_NOTIFY = {0x06};

    /** 写心率控制点：手动测量一次心率。 */
    public static final byte[] START_HEART_RATE_SCAN = {0x15, 0x02, 0x01};
}
