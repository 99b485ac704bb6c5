/*
 * One group of specialty hospitals, with group name and its hospitals, Serializable along with the
 * Hospital entries.
 */
package com.uh.rdsp.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 专科医院分组: 分组名与组内医院
 */
@Data
@NoArgsConstructor
public class SpecHospitalType implements Serializable {
    private String keyname;
    private List<Hospital> hosplist;
}
