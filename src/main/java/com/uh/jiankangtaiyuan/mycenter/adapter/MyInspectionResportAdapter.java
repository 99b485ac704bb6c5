/*
 * Builds blank rows for inspection reports. getView returns a recycled row unchanged or inflates
 * simple_list_item_1, and never writes the report into it.
 */
package com.uh.jiankangtaiyuan.mycenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.uh.jiankangtaiyuan.bean.mycenterbean.MyInspectionResportBean;
import com.uh.rdsp.base.MintBaseAdapter;

import java.util.List;

/**
 * 我的检验报告列表：一行一份报告（报告只带 id，行里没有可显示的字段）
 */
public class MyInspectionResportAdapter extends MintBaseAdapter<MyInspectionResportBean.ResultEntity.ResultEntityBean> {

    public MyInspectionResportAdapter(List<MyInspectionResportBean.ResultEntity.ResultEntityBean> list, Context context) {
        // The context goes first to MintBaseAdapter.
        super(context, list);
    }

    /**
     * 换成调用方的列表，刷新由调用方做
     */
    public void setList(List<MyInspectionResportBean.ResultEntity.ResultEntityBean> list) {
        // Stored by reference, with no copy and no null check, replacing the inherited dataList
        // outright.
        dataList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
    }
}
