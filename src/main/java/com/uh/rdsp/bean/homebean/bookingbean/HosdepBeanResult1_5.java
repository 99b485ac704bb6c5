/*
 * Models a paged department query response whose page holds HosdepBean1_5 entries. Each entry
 * plugs into an indexlib index bar through BaseIndexPinyinBean and is sorted by the pinyin of
 * deptname, while isTop marks pinned entries.
 */
package com.uh.rdsp.bean.homebean.bookingbean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 1.5科室医院查询返回值
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class HosdepBeanResult1_5 {

    private String code;
    private String msg;
    private HosdepRresultListBean1_5 page;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public static class HosdepRresultListBean1_5 {

        private int totalPageCount;
        private int totalCount;
        private int currentPageNo;
        private int pageSize;
        private List<HosdepBean1_5> result = new ArrayList<>();

    }

    /**
     * Only accessors come from Lombok, so equals, hashCode and toString stay Object's.
     */
    @Getter
    @Setter
    public static class HosdepBean1_5 extends BaseIndexPinyinBean implements Serializable {
        private String id;
        private String address;
        private String important;
        private int hospitaluid;
        private String parentname;
        private String hospitalname;
        private String deptname;
        private String parentuid;
        private String convenienttype;
        private String zoneid;
        // 置顶项不参与拼音排序，也不显示悬停分组
        private boolean isTop;

        @Override
        public boolean isNeedToPinyin() {
            return !isTop;
        }

        @Override
        public String getTarget() {
            // The department name, not the hospital name, is what the index library converts to
            // pinyin for ordering and index letters.
            return deptname;
        }

        @Override
        public boolean isShowSuspension() {
            return !isTop;
        }

        /**
         * Defined by hand, so Lombok adds no other setter for isTop; returning this allows
         * chaining such as list.add(bean.setTop(true)).
         */
        public HosdepBean1_5 setTop(boolean top) {
            isTop = top;
            return this;
        }
    }
}
