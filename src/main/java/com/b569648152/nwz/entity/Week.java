/*
 * Holds one weekly entry linked to a doctor by doctorId, with weekday kept as text and weeknum as
 * an int; nothing is validated.
 */
package com.b569648152.nwz.entity;

/**
 * 周统计（Week 表）。
 */
public class Week {
	private int id;
	/**
	 * Both text fields start as empty strings, so their getters return "" rather than null until
	 * they are set.
	 */
	private String name = "";
	private int doctorId;
	private String weekday = "";
	private int weeknum;
	private int sync;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public int getWeeknum() {
		return weeknum;
	}

	public void setWeeknum(int weeknum) {
		this.weeknum = weeknum;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}
}
