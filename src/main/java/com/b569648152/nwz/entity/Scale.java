/*
 * Holds one weight-scale reading as a plain mutable bean: each private field has a matching getter
 * and setter, and nothing is validated, converted or derived, so height, weight and bmi come back
 * exactly as they were stored.
 */
package com.b569648152.nwz.entity;

/**
 * 体重记录（Scale 表），体重、BMI 以 0.1 为单位。
 */
public class Scale {
	private int id;
	private int userId;
	private int deviceId;
	private int height;
	private int weight;
	private int bmi;
	private int result;
	/**
	 * Both text fields start as empty strings, so a record that never had a description or time
	 * set returns "" rather than null; a setter still stores null if it is given one.
	 */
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

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getBmi() {
		return bmi;
	}

	public void setBmi(int bmi) {
		this.bmi = bmi;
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
