/*
 * Lombok data bean holding three String fields named after the sample keys; unlike
 * DoctorWorkQueryListBean and TimeResult, it does not implement Serializable.
 */
package com.uh.rdsp.bean.bookingbean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class HospitalTypeOrNumBean  {


    /**
     * hosptypename : 医院
     * hosptype : 2
     * cnum : 6
     */

    private String hosptypename;
    private String hosptype;
    private String cnum;



}
