package com.fennolor.pc300;

import com.fennolor.base.BaseDate;

import java.util.Vector;

/**
 * Shared state of a PC-300 session: ECG measuring state (8193 measuring, 8194 receiving, 8198
 * stopped), lead status (1 on, 2 off), the ECG frames of the current recording, and the NIBP
 * message tables. OnGetNIBPResult gets a message code: 10 for a finished measurement, otherwise the
 * code that NIBP_ERROR_0 or NIBP_ERROR_1 gives for the device's error number; NIBP_MSG holds the
 * texts by code.
 */
public class StatusMsg
{
	public static int ECG_MEAUSESTATE = 8198;

	public static int ECG_LEAD_STATUS = 2;

	/** ECG frames of the recording in progress; cleared when a recording starts. */
	public static final Vector<BaseDate.ECGData> ECG_WAVE = new Vector<BaseDate.ECGData>();

	/** Error numbers of event 0 (measurement errors). */
	public static final int[] NIBP_ERROR_0 = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

	/** Error numbers of event 1 (system errors). */
	public static final int[] NIBP_ERROR_1 = { 11, 12, 13, 14, 15, 16, 17, 18, 19 };

	public static final String[] NIBP_MSG = { "测量出错", "袖带过松或未接", "漏气", "气压异常", "信号太弱",
			"超出测量范围", "测量时有动作", "压力过高", "信号饱和", "漏气检测失败", "测量完成", "系统错误", "电池电量低",
			"测量超时", "袖带类型错误", "气泵故障", "阀门故障", "模块复位", "通讯错误", "校准错误" };

	public static void cleanECGWAVE()
	{
		ECG_WAVE.clear();
	}

	public static String getNIBPMsg(int msg)
	{
		return msg >= 0 && msg < NIBP_MSG.length ? NIBP_MSG[msg] : "测量出错";
	}
}
