/*
 * getView never reads the item at position. It returns the recycled row if one is passed, and
 * otherwise inflates the platform simple_list_item_1 layout with the inherited layoutInflater.
 */
package com.uh.jiankangtaiyuan.mycenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.uh.jiankangtaiyuan.bean.mycenterbean.MyInspectionReportItemBean;
import com.uh.rdsp.base.MintBaseAdapter;

import java.util.List;

/**
 * 检验报告明细列表：一行一项（明细项没有可显示的字段）
 */
public class MyInspectionReportItemAdapter extends MintBaseAdapter<MyInspectionReportItemBean.DataEntity.DataEntityBean> {

    public MyInspectionReportItemAdapter(List<MyInspectionReportItemBean.DataEntity.DataEntityBean> list, Context context) {
        // MintBaseAdapter takes the context first, the reverse of this constructor's order.
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
    }
}
