/*
 * Carries one band activity segment: its type, time span, and totals for steps, distance, calories
 * and duration, plus the per-minute samples behind it. BandSleepInfo and BandWakeInfo read lists
 * of these records, picking out the sleep types or the walk and run types to build their
 * summaries.
 */
package com.b569648152.nwz.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 手环活动记录（Activity 表），type：0 未佩戴、1 充电、10 静止、11 步行、12 跑步、21 浅睡、22 深睡。
 */
public class BandActivity {
	/** 本次解析出的每分钟数据，只在内存里，不入库。 */
	private List<BandActivityData> datas = new ArrayList<BandActivityData>();
	private int id;
	private int userId;
	private int deviceId;
	private int battery;
	private int goal;
	private int steps;
	private int calories;
	private int distance;
	/**
	 * BandSleepInfo adds this to its sleep totals and subtracts the total from the begin-to-end
	 * span in minutes, so for sleep types it is taken as a count of minutes.
	 */
	private int duration;
	private int type;
	private String desc = "";
	/**
	 * BandSleepInfo parses these with Utils.toDateTime when this record is its first or last sleep
	 * segment; a value that does not parse leaves the wake time at 0.
	 */
	private String beginTime = "";
	private String endTime = "";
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

	public int getGoal() {
		return goal;
	}

	public void setGoal(int goal) {
		this.goal = goal;
	}

	public int getSteps() {
		return steps;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public int getCalories() {
		return calories;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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
	/**
	 * Returns the list field itself, and there is no setter, so samples are added through this
	 * result and every caller sees the same list.
	 */
	public List<BandActivityData> getDatas() {
		return datas;
	}

	@Override
	public String toString() {
		// Ids, battery, goal, sync and the sample list are left out, so records that differ only
		// in those print alike.
		return "type=" + type + ",desc=" + desc + ",begin=" + beginTime + ",end=" + endTime
				+ ",duration=" + duration + ",steps=" + steps + ",distance=" + distance + ",calories=" + calories;
	}
}
