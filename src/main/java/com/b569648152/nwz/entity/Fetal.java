/*
 * Holds one fetal monitoring session: device and battery, summary figures with their raw series as
 * strings, duration, audio, notes, begin and end times, and an advice block with its time, doctor
 * and hospital. Every field is a plain value set through its setter; nothing here parses the
 * strings or ties the summaries to them.
 */
package com.b569648152.nwz.entity;

/**
 * 胎心监护记录（Fetal 表）。
 */
public class Fetal {
	private int id;
	private int userId;
	private int deviceId;
	private int battery;
	/**
	 * fhrAvg, tocoAvg and fmCnt are stored beside the fhr, toco and fm strings rather than
	 * computed from them, so a caller changing a series must update its summary too.
	 */
	private int fhrAvg;
	private String fhr = "";
	private int tocoAvg;
	private String toco = "";
	private int fmCnt;
	private String fm = "";
	/**
	 * Stored as given; nothing here relates it to the difference between beginTime and endTime.
	 */
	private int duration;
	/**
	 * Held as a string, empty by default; nothing here reads or checks its content.
	 */
	private String audio = "";
	private String desc = "";
	private String beginTime = "";
	private String endTime = "";
	/**
	 * The advice, its time, doctor and hospital start as empty strings and are set separately from
	 * the measurement fields.
	 */
	private String advice = "";
	private String adviceTime = "";
	private String doctor = "";
	private String hospital = "";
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

	public int getBattery() {
		return battery;
	}

	public void setBattery(int battery) {
		this.battery = battery;
	}

	public int getFhrAvg() {
		return fhrAvg;
	}

	public void setFhrAvg(int fhrAvg) {
		this.fhrAvg = fhrAvg;
	}

	public String getFhr() {
		return fhr;
	}

	public void setFhr(String fhr) {
		this.fhr = fhr;
	}

	public int getTocoAvg() {
		return tocoAvg;
	}

	public void setTocoAvg(int tocoAvg) {
		this.tocoAvg = tocoAvg;
	}

	public String getToco() {
		return toco;
	}

	public void setToco(String toco) {
		this.toco = toco;
	}

	public int getFmCnt() {
		return fmCnt;
	}

	public void setFmCnt(int fmCnt) {
		this.fmCnt = fmCnt;
	}

	public String getFm() {
		return fm;
	}

	public void setFm(String fm) {
		this.fm = fm;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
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

	public String getAdvice() {
		return advice;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	public String getAdviceTime() {
		return adviceTime;
	}

	public void setAdviceTime(String adviceTime) {
		this.adviceTime = adviceTime;
	}

	public String getDoctor() {
		return doctor;
	}

	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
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
