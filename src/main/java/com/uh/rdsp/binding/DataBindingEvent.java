/*
 * Supplies click handlers that layouts call through the eventHandler binding variable.
 */
package com.uh.rdsp.binding;

import android.view.View;

import com.uh.rdsp.bean.homebean.DoctorHelpBean;
import com.uh.rdsp.ui.help.DoctorhelpListActivity;

/**
 * 数据绑定布局里的点击事件（binding 变量 eventHandler）
 */
public class DataBindingEvent {

    /**
     * 医生帮：点击某一类，打开该类的帮助列表
     */
    public void onHelpClick(View view, DoctorHelpBean item) {
        // A click on a row that has a null item does nothing.
        if (item != null) {
            DoctorhelpListActivity.startAty(view.getContext(), item);
        }
    }
}
