/*
 * Holds one ECG recording: owner and device ids, begin and end times as strings, a result code
 * with its text, a heart rate, sync and record ids, and the list of waveform points. Fields are
 * set and read through plain accessors; nothing here derives one field from another.
 */
package com.b569648152.nwz.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 心电记录（Ecg 表）。
 */
public class Ecg {
	private int id;
	private int userId;
	private int deviceId;
	private String beginTime = "";
	private String endTime = "";
	private int result;
	private String resultDesc = "";
	private int hr;
	private int sync;
	private int recordId;
	/**
	 * Starts as an empty list. setWaves stores the caller's list itself, so later changes to it
	 * show here, and passing null makes getWaves return null. Each EcgWave has its own ecgId,
	 * which nothing here sets.
	 */
	private List<EcgWave> waves = new ArrayList<EcgWave>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public int getHr() {
		return hr;
	}

	public void setHr(int hr) {
		this.hr = hr;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public List<EcgWave> getWaves() {
		return waves;
	}

	public void setWaves(List<EcgWave> waves) {
		this.waves = waves;
	}
}
