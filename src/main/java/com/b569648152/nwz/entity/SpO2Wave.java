/*
 * Holds one waveform sample linked to a blood-oxygen record through spo2Id; data and flag are
 * stored exactly as set, with no range checks.
 */
package com.b569648152.nwz.entity;

/**
 * 血氧波形点（SpO2Wave 表）。
 */
public class SpO2Wave {
	private int id;
	private int spo2Id;
	private int data;
	private int flag;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSpo2Id() {
		return spo2Id;
	}

	public void setSpo2Id(int spo2Id) {
		this.spo2Id = spo2Id;
	}

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
