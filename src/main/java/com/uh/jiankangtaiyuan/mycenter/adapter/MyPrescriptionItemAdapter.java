/*
 * Gives each prescription detail item a blank simple_list_item_1 row. getView ignores the position
 * and the item, and setList swaps the inherited dataList by reference.
 */
package com.uh.jiankangtaiyuan.mycenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.uh.jiankangtaiyuan.bean.mycenterbean.MyPrescriptionItemBean;
import com.uh.rdsp.base.MintBaseAdapter;

import java.util.List;

/**
 * 处方单明细列表：一行一项（明细项没有可显示的字段）
 */
public class MyPrescriptionItemAdapter extends MintBaseAdapter<MyPrescriptionItemBean.ResultEntity> {

    public MyPrescriptionItemAdapter(List<MyPrescriptionItemBean.ResultEntity> list, Context context) {
        // Arguments are passed to MintBaseAdapter in context, list order.
        super(context, list);
    }

    /**
     * 换成响应里的列表，刷新由调用方做
     */
    public void setList(List<MyPrescriptionItemBean.ResultEntity> list) {
        dataList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returning convertView as is works only because no per-item text is set.
        return convertView != null ? convertView : layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
    }
}
