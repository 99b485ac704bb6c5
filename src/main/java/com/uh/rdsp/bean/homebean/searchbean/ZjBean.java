/*
 * Self-check body parts: a code, a msg and a list of id and name pairs.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 自检: 身体部位列表
 */
@Data
@NoArgsConstructor
public class ZjBean implements Serializable {
    private String code;
    private String msg;
    private List<ResultEntity> result;

    @Data
    @NoArgsConstructor
    public static class ResultEntity implements Serializable {
        private int id;
        private String bodyname;
    }
}
