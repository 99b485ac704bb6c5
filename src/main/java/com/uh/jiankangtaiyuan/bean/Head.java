package com.uh.jiankangtaiyuan.bean;

/**
 * 接口返回的头部（SetPaswActivity 解析它，但不读任何字段）
 */
public class Head {
}
