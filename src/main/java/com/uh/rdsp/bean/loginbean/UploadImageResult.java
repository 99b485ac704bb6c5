/*
 * Upload address response with an int code; an upload goes to serverUrl, and url is the image
 * address prefix.
 */
package com.uh.rdsp.bean.loginbean;

import lombok.Data;

/**
 * 获取图片上传地址的返回：serverUrl 为上传服务器，url 为上传后图片的访问地址前缀
 */
@Data
public class UploadImageResult {
    private int code;
    private String msg;
    private Result result;

    @Data
    public static class Result {
        private String url;
        private String serverUrl;
    }
}
