/*
 * An event that carries the filters and page number used to refresh a family doctor list. Lombok
 * generates the accessors, equals and hashCode, and a no-argument constructor, in which currPage
 * starts at 1.
 */
package com.uh.rdsp.ui.jkty.event;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 家庭医生列表刷新的事件
 */

@Data
@EqualsAndHashCode
@NoArgsConstructor
public class FamilyDoctorListRefreshEvent {
    private int currPage = 1;
    private String hospitaluid;
    private String addrcountryid;
    private String keyword;
    private String htype;
    private String skillid;
    private String doctorName;

    /**
     * Sets all seven fields at once. An explicit currPage replaces the default of 1.
     */
    public FamilyDoctorListRefreshEvent(int currPage, String hospitaluid, String addrcountryid, String keyword, String htype,
                                        String skillid, String doctorName) {
        this.currPage = currPage;
        this.hospitaluid = hospitaluid;
        this.addrcountryid = addrcountryid;
        this.keyword = keyword;
        this.htype = htype;
        this.skillid = skillid;
        this.doctorName = doctorName;
    }
}
