/*
 * Lombok data holder for a response with an int code, a message and a list of area entries. Each
 * area entry nests a list of hospital records, and each record carries an id, a hospitalname and
 * an int checkItem.
 */
package com.uh.rdsp.bean.ysdt;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DoctorDynamicHospitalLabe {

    private int code;
    private String msg;
    private List<DataBean> data;
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class DataBean {

        private String areaname;
        private List<HospinfoBean> hospinfo;
        @Data
        @NoArgsConstructor
        @AllArgsConstructor
        public static class HospinfoBean {

            private String id;
            private String hospitalname;
            private int checkItem;
        }
    }
}
