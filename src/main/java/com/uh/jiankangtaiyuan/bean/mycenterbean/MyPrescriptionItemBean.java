/*
 * Maps prescription detail items as a list of ResultEntity, which declares no fields of its own.
 */
package com.uh.jiankangtaiyuan.bean.mycenterbean;

import java.util.List;

import lombok.Data;

/**
 * 一张处方单的明细返回：result 是它的各项
 */
@Data
public class MyPrescriptionItemBean {
    private List<ResultEntity> result;

    public static class ResultEntity {
    }
}
