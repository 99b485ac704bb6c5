/*
 * One item in the "my" page menu, with the view id used to tell taps apart, icon, label and the
 * gap above it.
 */
package com.uh.rdsp.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * “我的”页面菜单项：id 为点击时区分的视图 id，icon 为左侧图标，dividerHeight 为与上一项的间距
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MyMenuBean {
    private int id;
    private int icon;
    private String menuName;
    private int dividerHeight;
}
