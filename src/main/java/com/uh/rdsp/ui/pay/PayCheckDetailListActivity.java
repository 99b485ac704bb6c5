/*
 * Lists the orders contained in a raw JSON reply handed over through the "result" extra, without
 * making any request of its own. start stores the text, initView reads it back, and onRefreshData
 * parses its "result" array into PayOrderBean items for setData. OrderListAdapter draws each order
 * with placeholders for empty fields. Tapping an order opens BillDetailActivity, except for states
 * 98 and 99.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.pay.PayOrderListBean;
import com.uh.rdsp.util.MoneyUtil;
import com.uh.rdsp.util.PayStateUtil;

import java.util.ArrayList;
import java.util.List;

public class PayCheckDetailListActivity extends BaseRecyViewActivity {

    private String resultJson;

    /**
     * The JSON is passed as text under "result", the same key that initView reads back.
     */
    public static void start(Context context, String json) {
        Intent intent = new Intent(context, PayCheckDetailListActivity.class);
        intent.putExtra("result",json);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setMyActTitle("缴费单");
        resultJson=getIntent().getStringExtra("result");

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new OrderListAdapter();
    }

    /**
     * Rows in state 98 or 99 open nothing, matching the adapter hiding their detail link. Other
     * rows open BillDetailActivity with both the order number and the order uno. The null check
     * covers a null element in the list.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        final PayOrderListBean.PayOrderBean data =  (PayOrderListBean.PayOrderBean) mAdapter.getData().get(position);
        if (null == data)
            return;

        if(data.getState()==99||data.getState()==98)
            return;
        startActivity(BillDetailActivity.getIntent(PayCheckDetailListActivity.this, data.getOrderno(),data.getOrderuno()));
    }

    @Override
    public void onRefreshData() {
        // Parses the stored text on every refresh. The top-level "result" member must be an array,
        // and the TypeToken keeps the element type so Gson builds PayOrderBean items. The list
        // goes to setData with -1 as its second argument.
        JsonObject json = new Gson().fromJson(resultJson, JsonObject.class);
        JsonArray jobj= json.get("result").getAsJsonArray();
        Gson gson = new Gson();
        List<PayOrderListBean.PayOrderBean> list = gson.fromJson(jobj, new TypeToken<ArrayList<PayOrderListBean.PayOrderBean>>() {
        }.getType());
        setData(list, -1);

    }

    class OrderListAdapter extends BaseQuickAdapter<PayOrderListBean.PayOrderBean, BaseViewHolder> {

        public OrderListAdapter() {
            super(R.layout.adapter_mybilling);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayOrderListBean.PayOrderBean item) {
            convertOrderItem(helper, item);
        }

        /**
         * Each text field falls back to temporary_no_msg when it is empty. The state label and its
         * background colour both come from PayStateUtil, and the detail link is hidden for states
         * 98 and 99, the same states onListItemClick ignores.
         */
        protected void convertOrderItem(BaseViewHolder helper, PayOrderListBean.PayOrderBean item) {
            String nullHint=getString(R.string.temporary_no_msg);
            if(!TextUtils.isEmpty(item.getName()))
                helper.setText(R.id.patient_name, item.getName());//添加患者名
            else
                helper.setText(R.id.patient_name, nullHint);//添加患者名
            helper.setText(R.id.pay_collect_status, PayStateUtil.getState(item.getState(), activity));
            helper.setBackgroundColor(R.id.pay_collect_status, getResources().getColor(PayStateUtil.getStateColor(item.getState())));
            if(98 == item.getState() || 99 == item.getState()){
                helper.setVisible(R.id.tv_pay_billing_adater_detail, false);
            }else {
                helper.setVisible(R.id.tv_pay_billing_adater_detail,true);
            }
            if(!TextUtils.isEmpty(item.getTitle()))
                helper.setText(R.id.pay_collect_item, item.getTitle());//添加缴费项目
            else
                helper.setText(R.id.pay_collect_item,  nullHint);//添加缴费项目
            if(!TextUtils.isEmpty(item.getHospname()))
                helper.setText(R.id.pay_collect_company, item.getHospname());//添加缴费单位
            else
                helper.setText(R.id.pay_collect_company, nullHint);//添加缴费单位
            if(!TextUtils.isEmpty(item.getTprice()))
                helper.setText(R.id.pay_collecte_money, getString(R.string.money_symbol) + MoneyUtil.fen2Yuan(item.getTprice()));//添加金额
            else
                helper.setText(R.id.pay_collecte_money,nullHint);//添加金额
            if(!TextUtils.isEmpty(item.getOrderuno()))
                helper.setText(R.id.pay_order_orderid, item.getOrderuno());//添加订单id
            else
                helper.setText(R.id.pay_order_orderid, nullHint);//添加订单id
            if(!TextUtils.isEmpty(item.getCreatedate()))
                helper.setText(R.id.pay_collect_time, item.getCreatedate());//添加预约时间
            else
                helper.setText(R.id.pay_collect_time, nullHint);//添加预约时间
        }
    }
}
