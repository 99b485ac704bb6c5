/*
 * Holds one blood pressure measurement: owner and device ids, begin and end times, hr with its
 * text, pulse, map, sys and dia values, a grade with its text, a drug note, sync and record ids,
 * and its waveform points. Each field is a plain value; nothing here computes map, the grade or
 * any text from the other numbers.
 */
package com.b569648152.nwz.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压记录（Nib 表）。
 */
public class Nib {
	private int id;
	private int userId;
	private int deviceId;
	private String beginTime = "";
	private String endTime = "";
	/**
	 * hr and pulse are separate fields; setting one does not change the other.
	 */
	private int hr;
	private String hrDesc = "";
	private int pulse;
	private int map;
	private int sys;
	private int dia;
	/**
	 * grade and gradeDesc are set separately and are not kept in step here.
	 */
	private int grade;
	private String gradeDesc = "";
	private String drugDesc = "";
	private int sync;
	private int recordId;
	/**
	 * Starts as an empty list. setWaves stores the caller's list itself, so null or later changes
	 * pass straight through to getWaves. Each NibWave has its own nibId, which nothing here sets.
	 */
	private List<NibWave> waves = new ArrayList<NibWave>();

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

	public int getHr() {
		return hr;
	}

	public void setHr(int hr) {
		this.hr = hr;
	}

	public String getHrDesc() {
		return hrDesc;
	}

	public void setHrDesc(String hrDesc) {
		this.hrDesc = hrDesc;
	}

	public int getPulse() {
		return pulse;
	}

	public void setPulse(int pulse) {
		this.pulse = pulse;
	}

	public int getMap() {
		return map;
	}

	public void setMap(int map) {
		this.map = map;
	}

	public int getSys() {
		return sys;
	}

	public void setSys(int sys) {
		this.sys = sys;
	}

	public int getDia() {
		return dia;
	}

	public void setDia(int dia) {
		this.dia = dia;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getGradeDesc() {
		return gradeDesc;
	}

	public void setGradeDesc(String gradeDesc) {
		this.gradeDesc = gradeDesc;
	}

	public String getDrugDesc() {
		return drugDesc;
	}

	public void setDrugDesc(String drugDesc) {
		this.drugDesc = drugDesc;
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

	public List<NibWave> getWaves() {
		return waves;
	}

	public void setWaves(List<NibWave> waves) {
		this.waves = waves;
	}
}
