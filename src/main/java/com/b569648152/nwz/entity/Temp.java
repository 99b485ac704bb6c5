/*
 * Holds one body-temperature reading as a plain mutable bean, with every value stored as given and
 * no checks.
 */
package com.b569648152.nwz.entity;

/**
 * 体温记录（Temp 表），以 0.1℃ 为单位。
 */
public class Temp {
	private int id;
	private int userId;
	private int deviceId;
	private int temp;
	/**
	 * MeasurePC304Activity sets this to 1 when temp is above 373 (37.3 ℃) and to 0 otherwise, so
	 * 373 itself counts as normal; resultDesc carries the matching text.
	 */
	private int result;
	private String resultDesc = "";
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

	public int getTemp() {
		return temp;
	}

	public void setTemp(int temp) {
		this.temp = temp;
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
