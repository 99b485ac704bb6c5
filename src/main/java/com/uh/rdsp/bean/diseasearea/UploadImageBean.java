/*
 * Holds four string fields about an uploaded file, with fileSize kept as text; the all-args
 * constructor takes them in declared order.
 */
package com.uh.rdsp.bean.diseasearea;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 上传图片返回类型model
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class UploadImageBean {

    private String fileSize;
    private String tempPath;
    private String saveFileName;
    private String realFileName;
}
