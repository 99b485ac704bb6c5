/*
 * Holds one device row: its id, the owning user id, a name, an address and a sync value, through
 * plain accessors with no checks.
 */
package com.b569648152.nwz.entity;

/**
 * 测量设备（Device 表）。
 */
public class Device {
	private int id;
	private int userId;
	private String name = "";
	/**
	 * Name and address both start as empty strings, not null.
	 */
	private String address = "";
	private int sync;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}
}
