/*
 * One hospital grade filter option, with its grade id and display text.
 */
package com.uh.rdsp.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医院等级筛选项
 */
@Data
@NoArgsConstructor
public class HosLevelBean implements Serializable {
    private String gradeid;
    private String value;
}
