/*
 * Holds a paged list of zones inside the generic BaseResult wrapper typed to ResultBean, where
 * each ZoneBean keeps hospital and department names and ids, a picture url and a zone name. Lombok
 * generates accessors and constructors for the nested classes.
 */
package com.uh.rdsp.bean.diseasearea;

import com.uh.rdsp.bean.basebean.BaseResult;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 分区实体类
 */
@Data
public class ZoneListBean extends BaseResult<ZoneListBean.ResultBean> implements Serializable {


    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    @ToString
    public static class ResultBean implements Serializable {

        private int currentPageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        private List<ZoneBean> result;

        @NoArgsConstructor
        @AllArgsConstructor
        @Data
        @ToString
        public static class ZoneBean implements Serializable {

            private String createdate;
            private String deptname;
            private int deptuid;
            private String hospitalname;
            private int hospitaluid;
            private String id;
            private String pictureurl;
            private String zonename;


        }
    }

    /**
     * Because it is written by hand, Lombok generates no toString here, so the printed form omits
     * the inherited fields and the result.
     */
    @Override
    public String toString() {
        return "ZoneListBean()";
    }
}
