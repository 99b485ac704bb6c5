/*
 * Wraps an area list response: a code string, a message and a list of area entries. Each entry
 * links to another area through parentid.
 */
package com.uh.rdsp.bean.mycenterbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@AllArgsConstructor
@ToString
@Data
public class AreaResultListBean {
    private String code;
    private String msg;

    /**
     * Starts as an empty list, so reading it before any assignment gives no entries instead of
     * null.
     */
    private List<AreaResult> result = new ArrayList<AreaResult>();

    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    @Data
    public static class AreaResult implements Serializable {
        private String areaname;
        private String areaid;
        private String parentid;
    }


}
