/*
 * Nested classes with getters only; nothing here assigns title, pictureurl or logo, so they stay
 * null unless filled by reflection.
 */
package com.uh.jiankangtaiyuan.bean;

/**
 * 医院介绍列表的应答：result.result 为介绍条目（有 pictureurl 时显示 logo）
 */
public class HospitalService_Hos {

    public static class ResultEntity {

        public static class ResultEntityBean {
            private String title;
            private String pictureurl;
            private String logo;

            public String getTitle() {
                return title;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
