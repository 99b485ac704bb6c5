/*
 * Holds one waveform point: its id, an ecgId value, a frame number, a data value and a flag, all
 * plain ints.
 */
package com.b569648152.nwz.entity;

/**
 * 心电波形点（EcgWave 表）。
 */
public class EcgWave {
	private int id;
	private int ecgId;
	/**
	 * Nothing here checks frame numbers for order or duplicates.
	 */
	private int frameNum;
	private int data;
	private int flag;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getEcgId() {
		return ecgId;
	}

	public void setEcgId(int ecgId) {
		this.ecgId = ecgId;
	}

	public int getFrameNum() {
		return frameNum;
	}

	public void setFrameNum(int frameNum) {
		this.frameNum = frameNum;
	}

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
