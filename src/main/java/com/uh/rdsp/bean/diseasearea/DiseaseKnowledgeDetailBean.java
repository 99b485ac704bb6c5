package com.uh.rdsp.bean.diseasearea;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 疾病知识详情：接口返回体 ResultBody 的 result 部分（RespSubscriber 已拆掉外层 code/msg）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class DiseaseKnowledgeDetailBean {
	/**
	 * The all-args constructor takes parameters in this declaration order, so reordering
	 * fields silently reorders its arguments.
	 */
	private String content;
	/**
	 * Dates are held as plain strings and never parsed here.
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
}
