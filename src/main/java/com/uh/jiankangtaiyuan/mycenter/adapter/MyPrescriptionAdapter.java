/*
 * Fills a list with two-line rows from prescription beans. Line one joins the hospital name and
 * the department name with one space, so hospital X and department Y show as "X Y". Line two shows
 * the diagnosis date. Rows inflate from simple_list_item_2 only when no recycled view is given,
 * and setList swaps the inherited dataList.
 */
package com.uh.jiankangtaiyuan.mycenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.bean.mycenterbean.MyPrescriptionBean;
import com.uh.rdsp.base.MintBaseAdapter;

import java.util.List;

/**
 * 我的处方单列表：一行一张处方单，显示医院、科室和就诊日期
 */
public class MyPrescriptionAdapter extends MintBaseAdapter<MyPrescriptionBean.ResultEntity.ResultEntityBean> {

    public MyPrescriptionAdapter(List<MyPrescriptionBean.ResultEntity.ResultEntityBean> list, Context context) {
        super(context, list);
    }

    /**
     * 换成调用方的列表，刷新由调用方做
     */
    public void setList(List<MyPrescriptionBean.ResultEntity.ResultEntityBean> list) {
        dataList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The bean comes typed from getItem, with no cast. A null name would appear as the text
        // null in line one, since string concatenation converts it.
        MyPrescriptionBean.ResultEntity.ResultEntityBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getHospitalname() + " " + bean.getDeptname());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getDiagnosisdate());
        return convertView;
    }
}
