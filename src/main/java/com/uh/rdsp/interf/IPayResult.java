package com.uh.rdsp.interf;

/**
 * 支付结果页宿主 Activity 实现：结果 Fragment 通过它设置标题和关闭支付流程页面
 */
public interface IPayResult {

    void setPageTitle(String title);

    void finshActivity();
}
