/*
 * Lombok data holder for a response with an int code, a message and a result list whose entries
 * each carry a name, a string code, an int id, a sortid and a type.
 */
package com.uh.rdsp.bean.ysdt;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DoctorDynamicLabe {

    private int code;
    private String msg;
    private List<ResultBean> result;
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ResultBean {

        private String name;
        private int sortid;
        private String code;
        private int type;
        private int id;
    }
}
