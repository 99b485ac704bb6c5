/*
 * One image-upload result item, holding the temporary path the server reports.
 */
package com.uh.rdsp.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 图片上传返回的一项：服务器上的临时路径
 */
@Data
@NoArgsConstructor
public class uploadImageBean {
    private String tempPath;
}
