package com.uh.jiankangtaiyuan.consts;

/**
 * Describe:存放所有Consts类
 */
public class Consts {
    //条形码的线的宽度
    public static final int BAR_CODE_WIDTH = 1;
    //条形码距离左右的距离
    public static final int BAR_CODE_MARGIN_LEFT_RIGHT = 0;
    //条形码的高度
    public static final int BAR_CODE_HEIGHT = 50;
}
