/*
 * Areas with their nested hospitals. isCheck is the only field with a setter, so it is the one
 * value the app can change after loading; the rest are read through getters.
 */
package com.uh.jiankangtaiyuan.bean;

import java.util.List;

/**
 * 按地区分组的医院标签：data 为地区，每个地区带其医院 hospinfo
 */
public class LableHosBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        // Returns the held list itself, not a copy, so edits made through it change this bean.
        return data;
    }

    public static class DataEntity {
        private String areaname;
        /** 筛选中地区是否展开 */
        private boolean isCheck;
        private List<HospinfoEntity> hospinfo;

        public String getAreaname() {
            return areaname;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public List<HospinfoEntity> getHospinfo() {
            return hospinfo;
        }

        public static class HospinfoEntity {
            private String id;
            private String hospitalname;

            public String getId() {
                return id;
            }

            public String getHospitalname() {
                return hospitalname;
            }
        }
    }
}
