/*
 * Service-page advert response with a code and a list of image and target links, read through
 * getters only.
 */
package com.uh.rdsp.bean.homebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务页广告列表返回
 */
public class AdvertServiceResultBean {
    private String code;
    private List<ResultEntity> result;

    public String getCode() {
        return code;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {
        /** 广告图片地址 */
        @SerializedName("IMGURL")
        private String IMGURL;
        /** 点击广告跳转的地址 */
        @SerializedName("IMGTOURL")
        private String IMGTOURL;

        public String getIMGURL() {
            return IMGURL;
        }

        public String getIMGTOURL() {
            return IMGTOURL;
        }
    }
}
