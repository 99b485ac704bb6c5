/*
 * The bean has getters only, so its six private fields get their values through reflection, such
 * as a JSON library or Java deserialization. Serializable lets an entry be put into an Intent
 * extra.
 */
package com.uh.jiankangtaiyuan.bean;

import java.io.Serializable;

/**
 * 医院列表的应答：HospitalListBean 为医院条目，经 Intent 传给医院详情
 */
public class HospitalMian {

    public static class HospitalListBean implements Serializable {
        private String id;
        private String hospitalname;
        private String address;
        private String telephoneno;
        private String pictureurl;
        private String logourl;

        public String getId() {
            return id;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getAddress() {
            return address;
        }

        public String getTelephoneno() {
            return telephoneno;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public String getLogourl() {
            return logourl;
        }
    }
}
