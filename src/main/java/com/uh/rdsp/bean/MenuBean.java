/*
 * One home page menu entry: its id picks what a tap opens, with its label and icon resource.
 */
package com.uh.rdsp.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 首页功能菜单：id 决定点击后的跳转，name 为显示文字，resourceId 为图标
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MenuBean {
    private int id;
    private String name;
    private int resourceId;
}
