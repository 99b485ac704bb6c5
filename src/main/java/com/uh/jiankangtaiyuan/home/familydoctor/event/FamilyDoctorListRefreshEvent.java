/*
 * Holds the page number and the five filter values that the doctor list copies into its own state
 * before reloading. currPage starts at 1. Lombok generates the accessors and constructors.
 */
package com.uh.jiankangtaiyuan.home.familydoctor.event;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class FamilyDoctorListRefreshEvent {

    private int currPage = 1;

    private String hospitaluid;

    private String addrcountryid;

    private String keyword;

    private String htype;

    private String skillid;
}
