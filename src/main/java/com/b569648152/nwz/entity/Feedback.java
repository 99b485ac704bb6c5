/*
 * Holds one feedback message: its id, the user id, the message text, a time string, a sync value
 * and a record id, all through plain accessors.
 */
package com.b569648152.nwz.entity;

/**
 * 意见反馈（Feedback 表）。
 */
public class Feedback {
	private int id;
	private int userId;
	private String message = "";
	/**
	 * The time is kept as a string, empty by default, and is not parsed or checked here.
	 */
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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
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
