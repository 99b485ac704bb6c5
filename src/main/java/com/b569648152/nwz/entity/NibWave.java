/*
 * Holds one blood pressure waveform point: its id, a nibId value, a data value and a flag, all
 * plain ints.
 */
package com.b569648152.nwz.entity;

/**
 * 血压波形点（NibWave 表）。
 */
public class NibWave {
	private int id;
	private int nibId;
	/**
	 * Unlike EcgWave, there is no frame number field.
	 */
	private int data;
	private int flag;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNibId() {
		return nibId;
	}

	public void setNibId(int nibId) {
		this.nibId = nibId;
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
