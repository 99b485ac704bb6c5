/*
 * Holds one area row as plain fields: its own id, an area id and name, a doctor id and a sync
 * value. Each is read and written through a getter and setter with no checks.
 */
package com.b569648152.nwz.entity;

/**
 * 区域（Area 表）。
 */
public class Area {
	private int id;
	private int areaId;
	/**
	 * Starts as an empty string, not null.
	 */
	private String areaName = "";
	private int doctorId;
	private int sync;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}
}
