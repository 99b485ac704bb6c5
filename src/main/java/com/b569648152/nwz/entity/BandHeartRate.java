/*
 * Holds one heart-rate reading: owner and device ids, the rate, a numeric result with its text, a
 * time string, a sync value and a record id. All of them are read and written through plain
 * accessors with no checks.
 */
package com.b569648152.nwz.entity;

/**
 * 手环心率记录（HeartRate 表）。
 */
public class BandHeartRate {
	private int id;
	private int userId;
	private int deviceId;
	private int hr;
	/**
	 * Nothing here derives resultDesc from result, so a caller that changes one must set the other
	 * to match.
	 */
	private int result;
	private String resultDesc = "";
	/**
	 * Starts empty rather than null and is not parsed here.
	 */
	private String time = "";
	private int sync;
	private int recordId;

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

	public int getHr() {
		return hr;
	}

	public void setHr(int hr) {
		this.hr = hr;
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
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
}
