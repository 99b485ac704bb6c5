/*
 * Declares one callback per kind of PC-300 event, grouped by function: device identity and power,
 * ECG, blood pressure (NIBP), SpO2, temperature and glucose. ECG and blood pressure report start
 * and stop, live readings and a final result; SpO2, temperature and glucose report status frames
 * and readings.
 */
package com.fennolor.pc300;

import com.fennolor.base.BaseDate;

import java.util.List;

/**
 * Receives what AnalyseData parses from the PC-300 stream, and connection loss from Receive. The
 * calls come on the reader and parser threads.
 */
public interface ISpotCheckCallBack
{
	void OnConnectLose();

	void OnGetPowerOff();

	void OnGetDeviceID(String deviceId);

	void OnGetDeviceVer(int hardVerH, int hardVerL, int softVerH, int softVerL, int type, int power);

	void OnGetECGAction(boolean start);

	void OnGetECGVer(int hardVerH, int hardVerL, int softVerH, int softVerL);

	void OnGetECGRealTime(BaseDate.ECGData data, int hRate, boolean regular);

	void OnGetECGResult(int hRate, int grade);

	void OnGetNIBPAction(boolean start);

	void OnGetNIBPStatus(int flag, int v1, int v2, int v3, int v4);

	void OnGetNIBPRealTime(boolean pumping, int cuffPressure);

	/**
	 * msg is the code StatusMsg describes: 10 for a finished measurement, otherwise an index of an
	 * error text in NIBP_MSG.
	 */
	void OnGetNIBPResult(boolean irregularPulse, int pulse, int map, int sys, int dia, int grade, int msg);

	void OnGetSpO2Param(int spo2, int pr, int pi, int below50, int peakFlag);

	void OnGetSpO2Wave(List<BaseDate.Wave> waves);

	void OnGetSpO2Status(int status, int v1, int v2, int v3, int v4);

	void OnGetTmpStatus(int flag, int v1, int v2, int v3, int v4);

	void OnGetTmp(boolean positive, boolean valid, int temp, int mode, int status);

	void OnGetGluStatus(int flag, int v1, int v2, int v3, int v4);

	void OnGetGlu(int glu, int status);
}
