/*
 * Doctor rank list response: a code, a msg and a list of Doctorrank options.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医生职称列表
 */
@Data
@NoArgsConstructor
public class SearchDoctorRankBean implements Serializable {
    private String code;
    private String msg;
    private List<Doctorrank> result;
}
