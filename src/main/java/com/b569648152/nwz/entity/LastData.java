/*
 * Holds the latest value of one kind of data for a user, as display-ready strings: a type with its
 * name, a level with its name, the value, a description and a time.
 */
package com.b569648152.nwz.entity;

/**
 * 各类最近一次数据（LastData 表）。
 */
public class LastData {
	private int id;
	private int userId;
	/**
	 * Unlike the other records, type is a String here, so it is compared as text, not as an int
	 * code.
	 */
	private String type = "";
	private String typeName = "";
	private int level;
	private String levelName = "";
	/**
	 * value is a String, so any reading is stored already formatted and is not converted here.
	 */
	private String value = "";
	private String desc = "";
	private String time = "";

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
