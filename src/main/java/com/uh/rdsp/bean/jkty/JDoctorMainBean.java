/*
 * Practice points for a family doctor's home page, each a hospital and department; Serializable.
 */
package com.uh.rdsp.bean.jkty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 家庭医生主页: 医生的执业点
 */
@Data
@NoArgsConstructor
public class JDoctorMainBean implements Serializable {
    private List<PointinfoEntity> pointinfo;

    @Data
    @NoArgsConstructor
    public static class PointinfoEntity implements Serializable {
        private String hospitalname;
        private String deptname;
    }
}
