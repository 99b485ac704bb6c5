/*
 * Mutable holder for a doctor id, a time string and an integer state, matching the columns of the
 * Doctor table.
 */
package com.uh.rdsp.db;

public class DoctorInfo {
	private int doctorId;
	private String time;
	private int state;
	public int getDoctorId() {
		return doctorId;
	}
	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	


}
