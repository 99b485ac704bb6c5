/*
 * Nested holder for one department entry in the page result, carrying a title, a picture URL and a
 * logo, each read through its own getter with no setters declared.
 */
package com.uh.jiankangtaiyuan.bean.homebean.hospitalservice;

/**
 * 科室介绍分页列表的应答：page.result 为科室条目（有 pictureurl 时显示 logo）
 */
public class HospitalDep {

    public static class PageEntity {

        public static class ResultEntity {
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
