/*
 * Holds one read-news record: its id, a newId value, a title, a time string, a view count, a sync
 * value, an images string and the content text, all through plain accessors.
 */
package com.b569648152.nwz.entity;

/**
 * 资讯阅读记录（Read 表）。
 */
public class Read {
	private int id;
	private int newId;
	private String title = "";
	private String time = "";
	/**
	 * viewnum is stored as given; nothing here increments it.
	 */
	private int viewnum;
	private int sync;
	private String images = "";
	private String content = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The accessors for newId are spelled getnewId and setnewId, with a lowercase n, and callers
	 * must use that spelling.
	 */
	public int getnewId() {
		return newId;
	}

	public void setnewId(int newId) {
		this.newId = newId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getViewnum() {
		return viewnum;
	}

	public void setViewnum(int viewnum) {
		this.viewnum = viewnum;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
