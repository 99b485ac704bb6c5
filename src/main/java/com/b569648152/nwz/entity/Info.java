/*
 * Holds one group row: its id, name, owning doctor id, a type name, a member count and a sync
 * value, through plain accessors.
 */
package com.b569648152.nwz.entity;

/**
 * 分组信息（Info 表）。
 */
public class Info {
	private int id;
	private String name = "";
	private int doctorId;
	private String typename = "";
	/**
	 * A stored number, not counted here from any member list, so it changes only through
	 * setMemcount.
	 */
	private int memcount;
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

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public int getMemcount() {
		return memcount;
	}

	public void setMemcount(int memcount) {
		this.memcount = memcount;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}
}
