/*
 * Holds one message: doctor, member, user and parent ids, a title, text and images string, two
 * status values, a time, sync and record ids, a star value, and the poster's name and icon.
 * Everything is set and read through plain accessors, with no checks or derived values.
 */
package com.b569648152.nwz.entity;

/**
 * 留言（Msg 表）。
 */
public class Msg {
	private int id;
	private int docId;
	private int memId;
	private int userId;
	/**
	 * parentId defaults to 0 and is not checked here against any other message id.
	 */
	private int parentId;
	private String title = "";
	private String message = "";
	/**
	 * images is one string field; nothing here splits or checks it.
	 */
	private String images = "";
	/**
	 * stat and docStat are two separate ints that nothing here keeps in step.
	 */
	private int stat;
	private int docStat;
	private String time = "";
	private int sync;
	private int recordId;
	/**
	 * star is a plain int, 0 by default, with no range enforced.
	 */
	private int star;
	/** 留言人姓名和头像，来自 User 表，不入 Msg 表。 */
	private String userName = "";
	private String userIcon = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDocId() {
		return docId;
	}

	public void setDocId(int docId) {
		this.docId = docId;
	}

	public int getMemId() {
		return memId;
	}

	public void setMemId(int memId) {
		this.memId = memId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public int getStat() {
		return stat;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public int getDocStat() {
		return docStat;
	}

	public void setDocStat(int docStat) {
		this.docStat = docStat;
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

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}
	/**
	 * Empty unless a caller fills it with setUserName; nothing here loads it.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
}
