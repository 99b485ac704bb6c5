/*
 * Holds a paged response: code and msg sit beside a page object, which has paging counters and a
 * list of department records, each tying a department to its hospital and parent department.
 */
package com.uh.jiankangtaiyuan.bean.homebean.bookingbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class HosdepBeanResult1_5 {
	private String code;
	private String msg;
	private HosdepRresultListBean1_5 page ;

	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	@ToString
	public static  class HosdepRresultListBean1_5{
		private int totalPageCount ; //总页数
		private int totalCount;         //总记录数
		private int currentPageNo;         //当前页码
		private int pageSize;         //每页记录数
		/**
		 * Starts as an empty list, so a no-args instance gives an empty result rather than null,
		 * though the all-args constructor or setter can still set null.
		 */
		private List<HosdepBean1_5> result = new ArrayList<>() ;
	}

	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	@ToString
	public static class HosdepBean1_5 implements Serializable {
		private String id ;// 主键uid
		private String address; // 单位地址
		private String important;
		/**
		 * Typed int, unlike the String id and parentuid.
		 */
		private int hospitaluid; // 医院主键uid
		private String parentname; // 父科室名称
		private String hospitalname; // 医院名称
		private String deptname; // 科室名称
		private String parentuid; // 上级科室uid
	}

}
