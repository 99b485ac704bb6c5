/*
 * Holds one urine-analysis report as a plain bean of eleven graded items plus owner, device, time
 * and sync fields; nothing is checked here, and MeasureEmpUiActivity.toGrade supplies every grade.
 */
package com.b569648152.nwz.entity;

/**
 * 尿液分析记录（Urine 表），各项为仪器等级值。
 */
public class Urine {
	private int id;
	private int userId;
	private int deviceId;
	private int leu;
	private int nit;
	/**
	 * toGrade caps ubg at 3, while the other text-graded items reach at most 5.
	 */
	private int ubg;
	private int pro;
	/**
	 * ph is a step index, not the pH itself: toGrade turns pH 6.5 into round((6.5 − 5) × 2) = 3
	 * and clamps the result to 0..7.
	 */
	private int ph;
	private int bld;
	/**
	 * sg is also an index: specific gravity 1.015 becomes round(0.015 × 200) = 3, clamped to 0..6.
	 */
	private int sg;
	private int ket;
	private int bil;
	private int glu;
	private int vc;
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

	public int getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public int getLeu() {
		return leu;
	}

	public void setLeu(int leu) {
		this.leu = leu;
	}

	public int getNit() {
		return nit;
	}

	public void setNit(int nit) {
		this.nit = nit;
	}

	public int getUbg() {
		return ubg;
	}

	public void setUbg(int ubg) {
		this.ubg = ubg;
	}

	public int getPro() {
		return pro;
	}

	public void setPro(int pro) {
		this.pro = pro;
	}

	public int getPh() {
		return ph;
	}

	public void setPh(int ph) {
		this.ph = ph;
	}

	public int getBld() {
		return bld;
	}

	public void setBld(int bld) {
		this.bld = bld;
	}

	public int getSg() {
		return sg;
	}

	public void setSg(int sg) {
		this.sg = sg;
	}

	public int getKet() {
		return ket;
	}

	public void setKet(int ket) {
		this.ket = ket;
	}

	public int getBil() {
		return bil;
	}

	public void setBil(int bil) {
		this.bil = bil;
	}

	public int getGlu() {
		return glu;
	}

	public void setGlu(int glu) {
		this.glu = glu;
	}

	public int getVc() {
		return vc;
	}

	public void setVc(int vc) {
		this.vc = vc;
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
