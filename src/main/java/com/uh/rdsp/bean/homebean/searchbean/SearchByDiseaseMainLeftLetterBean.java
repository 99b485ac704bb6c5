/*
 * Lombok data holder wrapping a single name string, with generated accessors, equality and both
 * constructors.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SearchByDiseaseMainLeftLetterBean {

    /**
     * 名称
     */
    private String name;

}
