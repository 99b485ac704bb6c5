package com.uh.jiankangtaiyuan.bean.homebean.bookingbean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class HospitalResult {
	private HospitalResultBean result;
	private String code;

	/**
	 * Not static, so every instance is tied to an enclosing HospitalResult and can only be built
	 * through one.
	 */
	@Data
	@AllArgsConstructor
	@NoArgsConstructor
	@ToString
	public  class HospitalResultBean
	{
		private Integer id ;
		private String information;
		private String logourl ;
		private String address ;
		private String trafficlines ;
		private String telephoneno;
		private String pictureurl ;
		private String hospitalname ;
		private String info;

	}

}
