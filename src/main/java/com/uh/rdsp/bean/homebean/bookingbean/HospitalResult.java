/*
 * Models a hospital lookup response: a status code plus one hospital's details, with its branch
 * hospitals held in childlist. Lombok generates accessors, constructors and toString. Only the
 * inner bean is Parcelable, so it can be passed between Android components while the outer wrapper
 * cannot.
 */
package com.uh.rdsp.bean.homebean.bookingbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.uh.rdsp.bean.Hospital;

import java.util.ArrayList;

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

	@Data
	@AllArgsConstructor
	@NoArgsConstructor
	@ToString
	public static class HospitalResultBean implements Parcelable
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
		/** 分院 */
		private ArrayList<Hospital> childlist = new ArrayList<>();

		/**
		 * Reads fields in exactly the order writeToParcel writes them; reordering either side
		 * shifts every later value.
		 */
		protected HospitalResultBean(Parcel in) {
			// readValue pairs with writeValue, so a null id is kept as null.
			id = (Integer) in.readValue(Integer.class.getClassLoader());
			information = in.readString();
			logourl = in.readString();
			address = in.readString();
			trafficlines = in.readString();
			telephoneno = in.readString();
			pictureurl = in.readString();
			hospitalname = in.readString();
			info = in.readString();
			childlist = in.createTypedArrayList(Hospital.CREATOR);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeValue(id);
			dest.writeString(information);
			dest.writeString(logourl);
			dest.writeString(address);
			dest.writeString(trafficlines);
			dest.writeString(telephoneno);
			dest.writeString(pictureurl);
			dest.writeString(hospitalname);
			dest.writeString(info);
			// A null childlist travels as null and is not rebuilt as an empty list.
			dest.writeTypedList(childlist);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Android uses this field to rebuild beans and arrays of beans from a Parcel.
		 */
		public static final Creator<HospitalResultBean> CREATOR = new Creator<HospitalResultBean>() {
			@Override
			public HospitalResultBean createFromParcel(Parcel in) {
				return new HospitalResultBean(in);
			}

			@Override
			public HospitalResultBean[] newArray(int size) {
				return new HospitalResultBean[size];
			}
		};
	}

}
