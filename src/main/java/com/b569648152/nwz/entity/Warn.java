/*
 * Holds one warning entry as a plain mutable bean. The ids and optype are ints, while every other
 * value, including both time fields, the send flag, the standard value, the phone number and the
 * birthday, is kept as free text with no parsing or format check.
 */
package com.b569648152.nwz.entity;

/**
 * 预警记录（Warn 表）。
 */
public class Warn {
	private int id;
	private int userId;
	/**
	 * Every String field defaults to an empty string, so getters return "" until a setter stores
	 * something else; a null passed to a setter is kept as null.
	 */
	private String username = "";
	private int doctorId;
	private int recordId;
	private String remark = "";
	private String datetime = "";
	private String result = "";
	private String type = "";
	private String inputtime = "";
	/**
	 * issend is text rather than a boolean, so whatever string a caller stores is returned
	 * unchanged, and any test of it has to compare strings.
	 */
	private String issend = "";
	private String standvalue = "";
	private String phone = "";
	private String birthday = "";
	private int optype;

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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getIssend() {
		return issend;
	}

	public void setIssend(String issend) {
		this.issend = issend;
	}

	public String getStandvalue() {
		return standvalue;
	}

	public void setStandvalue(String standvalue) {
		this.standvalue = standvalue;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getOptype() {
		return optype;
	}

	public void setOptype(int optype) {
		this.optype = optype;
	}
}
