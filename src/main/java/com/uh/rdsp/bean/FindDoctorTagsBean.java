/*
 * Tag data for the find doctor page, with two independent lists: specialty tags keyed by a string
 * id and disease tags keyed by an int id.
 */
package com.uh.rdsp.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 找医生页的特色与疾病标签
 */
@Data
@NoArgsConstructor
public class FindDoctorTagsBean implements Serializable {
    /**
     * Each list is Serializable so the whole tag set can go into a Bundle.
     */
    private List<Skilllist> skilllist;
    private List<DislistBean> dislist;

    @Data
    @NoArgsConstructor
    public static class Skilllist implements Serializable {
        private String id;
        private String skillname;
    }

    @Data
    @NoArgsConstructor
    public static class DislistBean implements Serializable {
        private int disid;
        private String disname;
    }
}
