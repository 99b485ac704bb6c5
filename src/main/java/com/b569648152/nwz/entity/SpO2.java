/*
 * Holds one blood-oxygen reading plus its waveform points as a plain mutable bean, with values
 * stored as given and no checks. MeasurePC304Activity fills the reading fields and description
 * texts when a probe is removed, and leaves waves at its initial empty list.
 */
package com.b569648152.nwz.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧记录（SpO2 表）。
 */
public class SpO2 {
	private int id;
	private int userId;
	private int deviceId;
	private int spo2;
	private String spo2Desc = "";
	private int pr;
	private String prDesc = "";
	/**
	 * MeasurePC304Activity stores the device's raw pi value here and shows it divided by ten, so
	 * 15 is displayed as a PI of 1.5.
	 */
	private int pi;
	private int mode;
	private String modeDesc = "";
	private String time = "";
	private int sync;
	private int recordId;
	/**
	 * Starts as an empty list, so getWaves returns a list for a fresh record; setWaves keeps the
	 * caller's list reference itself, so later changes to that list show through here.
	 */
	private List<SpO2Wave> waves = new ArrayList<SpO2Wave>();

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

	public int getSpo2() {
		return spo2;
	}

	public void setSpo2(int spo2) {
		this.spo2 = spo2;
	}

	public String getSpo2Desc() {
		return spo2Desc;
	}

	public void setSpo2Desc(String spo2Desc) {
		this.spo2Desc = spo2Desc;
	}

	public int getPr() {
		return pr;
	}

	public void setPr(int pr) {
		this.pr = pr;
	}

	public String getPrDesc() {
		return prDesc;
	}

	public void setPrDesc(String prDesc) {
		this.prDesc = prDesc;
	}

	public int getPi() {
		return pi;
	}

	public void setPi(int pi) {
		this.pi = pi;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public String getModeDesc() {
		return modeDesc;
	}

	public void setModeDesc(String modeDesc) {
		this.modeDesc = modeDesc;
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

	public List<SpO2Wave> getWaves() {
		return waves;
	}

	public void setWaves(List<SpO2Wave> waves) {
		this.waves = waves;
	}
}
