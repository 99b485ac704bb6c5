/*
 * Holds one sample as read from the band: the constructor fixes intensity, steps, category, flag
 * and time, and only type can change afterwards. Intensity and flag have no getters and appear
 * only in toString.
 */
package com.b569648152.nwz.entity;

/**
 * 手环一分钟的活动样本：强度、步数、类别、标志和时间，type 由解析时判定（见 BandActivity）。
 */
public class BandActivityData {
	private int intensity;
	private int steps;
	private int category;
	private int flag;
	private String time;
	/**
	 * Stays 0 until setType is called.
	 */
	private int type;

	public BandActivityData(int intensity, int steps, int category, int flag, String time) {
		this.intensity = intensity;
		this.steps = steps;
		this.category = category;
		this.flag = flag;
		this.time = time;
	}

	public int getSteps() {
		return steps;
	}

	public int getCategory() {
		return category;
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "ts=" + time + ",intensity=" + intensity + ",step=" + steps + ",category=" + category
				+ ",flag=" + flag + ",type=" + type;
	}
}
