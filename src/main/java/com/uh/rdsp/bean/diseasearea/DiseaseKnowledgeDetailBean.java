/*
 * Holds a status envelope made of two integer codes, a message and one nested ResultBean record,
 * and only stores and returns values. Lombok generates the no-arg and all-args constructors,
 * equals, hashCode and toString. It skips any accessor that is already written by hand, so the
 * explicit getters and setters here are the ones that run. Unset int fields read as 0 and unset
 * object fields as null.
 */
package com.uh.rdsp.bean.diseasearea;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * The all-args constructor takes its parameters in field declaration order (result, err_code,
 * code, msg), so reordering the fields changes its signature for every caller.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class DiseaseKnowledgeDetailBean {
	/**
	 * Stays null until setResult or the all-args constructor assigns it, so callers must check it
	 * before reading nested fields.
	 */
	private ResultBean result;
	/**
	 * The underscore carries into the accessor names getErr_code and setErr_code, so
	 * JavaBean-style property mapping sees this property as err_code.
	 */
	private int err_code;
	private int code;
	private String msg;

	public void setCode(int code) {
		this.code = code;
	}

	public void setErr_code(int err_code) {
		this.err_code = err_code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	public ResultBean getResult() {
		return result;
	}

	public int getErr_code() {
		return err_code;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	@ToString
	public static class ResultBean {
		private String content;
		/**
		 * Dates are kept as raw strings with no parsing or format check, so any ordering of
		 * createdate or lastdate is by text.
		 */
		private String createdate;
		private int deldoctoruid;
		private String doctorrank;
		private String deptname;
		private int doctoruid;
		private String hospitalname;
		private int id;
		private String imgurl;
		private String lastdate;
		private int state;
		private String subtitle;
		private String title;
		private int updoctoruid;
		private String pictureurl;
		private int zoneid;
		private String doctorname;

		public void setContent(String content) {
			this.content = content;
		}

		public void setCreatedate(String createdate) {
			this.createdate = createdate;
		}

		public void setDeldoctoruid(int deldoctoruid) {
			this.deldoctoruid = deldoctoruid;
		}

		public void setDeptname(String deptname) {
			this.deptname = deptname;
		}

		public void setDoctorname(String doctorname) {
			this.doctorname = doctorname;
		}

		public void setDoctorrank(String doctorrank) {
			this.doctorrank = doctorrank;
		}

		public void setDoctoruid(int doctoruid) {
			this.doctoruid = doctoruid;
		}

		public void setHospitalname(String hospitalname) {
			this.hospitalname = hospitalname;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setLastdate(String lastdate) {
			this.lastdate = lastdate;
		}

		public void setPictureurl(String pictureurl) {
			this.pictureurl = pictureurl;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUpdoctoruid(int updoctoruid) {
			this.updoctoruid = updoctoruid;
		}

		public void setZoneid(int zoneid) {
			this.zoneid = zoneid;
		}

		public String getContent() {
			return content;
		}

		public String getCreatedate() {
			return createdate;
		}

		public int getDeldoctoruid() {
			return deldoctoruid;
		}

		public String getDoctorrank() {
			return doctorrank;
		}

		public String getDeptname() {
			return deptname;
		}

		public int getDoctoruid() {
			return doctoruid;
		}

		public String getHospitalname() {
			return hospitalname;
		}

		public int getId() {
			return id;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getLastdate() {
			return lastdate;
		}

		public int getState() {
			return state;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public String getTitle() {
			return title;
		}

		public int getUpdoctoruid() {
			return updoctoruid;
		}

		public String getPictureurl() {
			return pictureurl;
		}

		public int getZoneid() {
			return zoneid;
		}

		public String getDoctorname() {
			return doctorname;
		}
	}
}
