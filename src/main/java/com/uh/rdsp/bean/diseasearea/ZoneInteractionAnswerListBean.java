/*
 * Holds a paged list of interactive consultation replies as plain data: the outer object keeps
 * code, err_code and msg beside a ResultBean, which keeps paging counts and a list of AnswerBean
 * entries. Lombok generates the getters, setters, equals, hashCode, toString and both constructors
 * for each class, so none of them holds logic of its own.
 */
package com.uh.rdsp.bean.diseasearea;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 *      互动咨询回复
 *
 *
 *        result    互动
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class ZoneInteractionAnswerListBean {

    private ResultBean result;
    private String err_code;
    private String code;
    private String msg;


    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    @ToString
    public static class ResultBean {

        private int currentPageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        /**
         * Stays null after the no-argument constructor, since nothing here initializes it.
         */
        private List<AnswerBean> result;

        @NoArgsConstructor
        @AllArgsConstructor
        @Data
        @ToString
        public static class AnswerBean {

            private String content;
            private String createdate;
            private String doctorrank;
            private String fromcontent;
            private int id;
            private int mid;
            private int parentid;
            private String pictureurl;
            private String tousername;
            private int type;
            private String userid;
            private String username;
            private int zoneid;


        }
    }
}
