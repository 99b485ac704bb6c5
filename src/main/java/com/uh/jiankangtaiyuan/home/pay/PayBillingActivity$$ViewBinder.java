package com.uh.jiankangtaiyuan.home.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * bind looks up five required views; the mask and root layout stay plain View, and the rest are
 * cast to their field types. unbind nulls all five so the activity stops referencing them.
 */
public class PayBillingActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.pay.PayBillingActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {   View view;   view = finder.findRequiredView(source, R.id.pay_billing_listview, "field 'orderListView'");   target.orderListView = finder.castView(view, R.id.pay_billing_listview, "field 'orderListView'");   view = finder.findRequiredView(source, R.id.pay_billing_mask_view, "field 'popWindowBgView'");   target.popWindowBgView = view;   view = finder.findRequiredView(source, R.id.pay_billing_root_layout, "field 'rootLayout'");   target.rootLayout = view;   view = finder.findRequiredView(source, R.id.base_title, "field 'titleTv'");   target.titleTv = finder.castView(view, R.id.base_title, "field 'titleTv'");   view = finder.findRequiredView(source, R.id.pay_billing_no_data_tv, "field 'noDataTv'");   target.noDataTv = finder.castView(view, R.id.pay_billing_no_data_tv, "field 'noDataTv'");  }  @Override public void unbind(T target) {   target.orderListView = null;   target.popWindowBgView = null;   target.rootLayout = null;   target.titleTv = null;   target.noDataTv = null;  } }
