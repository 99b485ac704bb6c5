/*
 * Shows the outcome of a payment inside a host activity, in one of two layouts chosen by whether
 * an order id was passed: a booking layout or a billing layout. newInstance packs all inputs into
 * the argument bundle, and init unpacks them, casts the host to IPayResult and calls showPayInfo.
 * showPayInfo fills the detail views and hands the stored WechatPayResultEvent to handlePayResult,
 * which picks showPaySuccess or showPayFail. Those methods toggle sections, set the title through
 * the host, highlight tip text and set the result button's label, and the button's click handler
 * later branches on that same label.
 */
package com.uh.rdsp.ui.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.common.event.WechatPayResultEvent;
import com.uh.rdsp.interf.IPayResult;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.ui.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.ui.insurance.SelectInsuranceTypeActivity;
import com.uh.rdsp.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 预约缴费结果
 */
public class FragmentBookingPayResult extends BaseFragment {

	/**
	 * title显示业务titie
	 */
	private IPayResult payResultCallback;

	/**
	 * Empty or null means billing and non-empty means booking; every display branch tests this
	 * field.
	 */
	private String orderId;
	private String visitDate; // 就诊时间
	private String hisFlowCode;// 交易流水号
	private String orderNo; // 订单号
	private String createTime;
	private String hospitalName;

	private String payItem; // 缴费项目

	@BindView(R.id.iv_pay_result_img)
	ImageView ivPayResultImg;
	@BindView(R.id.tv_payMsgNotice)
	TextView tvPayMsgNotice;
	@BindView(R.id.tv_order_num)
	TextView tvOrdeNum;
	@BindView(R.id.tv_createdate)
	TextView tvCreateTime;
	@BindView(R.id.tv_check_num)
	TextView tvCheckNum;
	@BindView(R.id.tv_no_orderid_orderid)
	TextView tvContentOrderid;
	@BindView(R.id.tv_no_orderid_createdate)
	TextView tvContentTime;
	@BindView(R.id.tv_no_orderid_hospital_name)
	TextView tvContentHospital;
	@BindView(R.id.tv_no_orderid_item)
	TextView tvContentItem;
	@BindView(R.id.include_has_orderid_pay_success)
	View includeHasOrderidPaySuccess;
	@BindView(R.id.include_no_orderid_pay_success)
	View includeNoOrderidPaySuccess;
	@BindView(R.id.include_pay_fail)
	View includePayFail;
	@BindView(R.id.result_btn)
	Button resultBtn;
	@BindView(R.id.linear_has_orderid)
	LinearLayout linearHasOrderid;
	@BindView(R.id.linear_no_orderid)
	LinearLayout linearNoOrderid;

	@BindView(R.id.tv_pay_fail_detail)
	TextView tvPayFailDetail;

	@BindView(R.id.pay_tip_success_tel)
	TextView payTipSuccessTel;

	@BindView(R.id.pay_tip_billing_success_tel)
	TextView payTipBillingSuccessTel;

	@BindView(R.id.pay_tip1_fail_tel)
	TextView payTip1FailTel;

	@BindView(R.id.pay_tip2_fail_tel)
	TextView payTip2FailTel;

	/**
	 * Used only by showPaySuccess to stamp the current device time into the notice text.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * The bundle keys here must match the ones init reads. The order number travels under the key
	 * "orderuno" and is read back into orderNo. The event is stored as Serializable so it stays
	 * with the other arguments when the fragment is recreated.
	 */
	public static FragmentBookingPayResult newInstance(String orderId,
			String visitDate, String hisFlowCode, String orderuno,
			String createTime, String hospitalName, String payItem,
			WechatPayResultEvent resp) {

		FragmentBookingPayResult mFragment = new FragmentBookingPayResult();
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);
		bundle.putString("visitDate", visitDate);
		bundle.putString("hisFlowCode", hisFlowCode);
		bundle.putString("orderuno", orderuno);
		bundle.putString("createTime", createTime);
		bundle.putString("hospitalName", hospitalName);
		bundle.putString("payItem", payItem);

		bundle.putSerializable("resultEvent", resp);
		mFragment.setArguments(bundle);
		return mFragment;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_booking_pay_result, container,
				false);
	}

	@Override
	protected void init(View mView, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		orderId=bundle.getString("orderId");
		visitDate = bundle.getString("visitDate");
		hisFlowCode=bundle.getString("hisFlowCode");
		orderNo=bundle.getString("orderuno");
		createTime=bundle.getString("createTime");
		hospitalName=bundle.getString("hospitalName");
		payItem=bundle.getString("payItem");
		// The host activity must implement IPayResult or this cast throws ClassCastException; the
		// back-home button and both result screens call through it.
		payResultCallback = (IPayResult) getActivity();

		// Must run after the fields above are set, because showPayInfo and the result handlers
		// read them.
		showPayInfo();


	}

	private void  showPayInfo(){
		// Booking orders show raw values in their own rows, while billing rows wrap each value in
		// a formatted string resource.
		if(!TextUtils.isEmpty(orderId)){//预约
			tvOrdeNum.setText(orderNo);
			tvCreateTime.setText(createTime);
			tvCheckNum.setText(hisFlowCode);
		}else {//缴费
			tvContentOrderid.setText(getString(R.string.pay_order_num_2_append, orderNo));
			tvContentTime.setText(getString(R.string.pay_create_time_append, createTime));
			tvContentHospital.setText(getString(R.string.paymsg_collection_hospital_append, hospitalName));
			tvContentItem.setText(getString(R.string.payment_items_append, payItem));
		}

		// A missing event yields null, which handlePayResult ignores, leaving every section as the
		// layout defines it.
		WechatPayResultEvent resultEvent=(WechatPayResultEvent) getArguments().getSerializable("resultEvent");

		 handlePayResult(resultEvent);
	}
	//返回首页
	@OnClick(R.id.btn_backHome)
	public void onBackHomeBtnClick() {
		payResultCallback.finshActivity();
	}

	@OnClick(R.id.result_btn)
	public void onRetryPayBtnClick() {
		// The label set by showPaySuccess or showPayFail decides the action, so changing any of
		// these three strings changes behaviour. A label that matches none of them, for example
		// before any result was shown, makes the click do nothing.
		String btnBText = resultBtn.getText().toString();
		if (getString(R.string.myself_billing).equals(btnBText)) {
			startActivity(PayBillingActivity.getIntent(getActivity(), false,
					true));
		} else if (getString(R.string.myself_booking).equals(btnBText)) {
			startActivity(MyBookingOrderActivity.getIntent(getActivity(), false,
					false, true));
		} else if (getString(R.string.re_pay_btn).equals(btnBText)) {
			// Closes the host activity only; no new screen is started for a retry.
			getActivity().finish();
		}
	}

	@OnClick(R.id.pay_tip_success_tel)
	public void booingSuccessTelClick() {
		callPhone(getString(R.string.pay_tip_phone1));
	}

	@OnClick(R.id.pay_tip_billing_success_tel)
	public void billingSuccessTelClick() {
		callPhone(getString(R.string.pay_tip_phone1));
	}

	@OnClick(R.id.pay_tip1_fail_tel)
	public void failTel1Click() {
		callPhone(getString(R.string.pay_tip_phone1));
	}

	@OnClick(R.id.pay_tip2_fail_tel)
	public void failTel2Click() {
		callPhone(getString(R.string.pay_tip_phone2));
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
	 */
	private void callPhone(String phone) {
		String url = "tel:" + phone;
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private void handlePayResult(WechatPayResultEvent resp) {
		if (resp != null) {
			MyLogger.showLogWithLineNum(
					Log.WARN,
					"resp.errCode = " + resp.getErrCode() + ", resp.errStr = "
							+ resp.getErrStr() + ", resp.getOpenId = "
							+ resp.getOpenId() + ", resp.getTransaction = "
							+ resp.getTransaction() + ", resp.getType() = "
							+ resp.getType());

			// Only events whose type equals 5 are handled; any other type leaves the screen
			// unchanged, and any nonzero error code counts as failure.
			if (resp.getType() == 5) {
				if (resp.getErrCode() == 0) {
					showPaySuccess();
				} else {
					showPayFail();
				}
			}
		}
	}

	private void showPaySuccess() {
		payResultCallback.setPageTitle(getString(R.string.title_pay_success));
		ivPayResultImg.setImageResource(R.drawable.pay_success_img);
		// The two branches mirror each other: one success section and its detail block are shown,
		// while the other success section, its block and the failure block are hidden.
		if (TextUtils.isEmpty(orderId)) {// 没有订单号 为缴费业务
			ViewUtil.showView(linearNoOrderid);
			ViewUtil.showView(includeNoOrderidPaySuccess);
			ViewUtil.hideView(linearHasOrderid, true);
			ViewUtil.hideView(includeHasOrderidPaySuccess, true);
			ViewUtil.hideView(includePayFail, true);
			resultBtn.setText(getString(R.string.myself_billing));
			// The notice is built from the device clock at display time, not from the order's
			// createTime.
			tvPayMsgNotice.setText("该缴费单于"
					+ dateFormat.format(new Date()) + "支付成功");
		} else {

			ViewUtil.showView(linearHasOrderid);
			ViewUtil.showView(includeHasOrderidPaySuccess);
			ViewUtil.hideView(linearNoOrderid, true);
			ViewUtil.hideView(includeNoOrderidPaySuccess, true);
			ViewUtil.hideView(includePayFail, true);
			resultBtn.setText(getString(R.string.myself_booking));
			tvPayMsgNotice.setText("您已于" + dateFormat.format(new Date())
					+ "支付成功");
		}

		ViewUtil.hideView(tvPayFailDetail, true);

		// Lengths come from the layout text. Each span covers the ten characters that end just
		// before the last one: a 25-character tip is styled from index 14 to 23, and index 24
		// stays plain.
		int booingSuccessTelTextLen = payTipSuccessTel.getText().length();
		int billingSuccessTelTextLen = payTipBillingSuccessTel.getText()
				.length();

		highLightText(payTipSuccessTel, booingSuccessTelTextLen - 11,
				booingSuccessTelTextLen - 1);

		highLightText(payTipBillingSuccessTel,
				billingSuccessTelTextLen - 11, billingSuccessTelTextLen - 1);
		// 支付成功跳转到添加保险类型页面
		String presentState = BaseDataInfoUtil.getPresentState(getActivity());
		if ("1".equals(presentState)
				&& BaseDataInfoUtil.getUserInsuranceNum(getActivity()) == 0) {
			SelectInsuranceTypeActivity.startAty(getActivity(), visitDate,
					orderNo, createTime, "1001");
		}

	}

	private void showPayFail() {
		payResultCallback.setPageTitle(getString(R.string.title_pay_fail));
		ivPayResultImg.setImageResource(R.drawable.pay_fail_img);
		// Overwrites the notice with the order number instead of a timestamp before the sections
		// are toggled.
		showOrderNumNotice();
		ViewUtil.hideView(includeNoOrderidPaySuccess, true);
		ViewUtil.hideView(includeHasOrderidPaySuccess, true);
		ViewUtil.hideView(linearNoOrderid, true);
		ViewUtil.hideView(linearHasOrderid, true);
		ViewUtil.showView(tvPayFailDetail);

		ViewUtil.showView(includePayFail);
		resultBtn.setText(getString(R.string.re_pay_btn));

		int payTip1FailTelLen = payTip1FailTel.getText().length();
		highLightText(payTip1FailTel, payTip1FailTelLen - 11,
				payTip1FailTelLen - 1);

		int payTip2FailTelLen = payTip2FailTel.getText().length();
		// This tip gets a 13-character span instead of 10: with 30 characters it styles indices 16
		// to 28.
		highLightText(payTip2FailTel, payTip2FailTelLen - 14,
				payTip2FailTelLen - 1);
	}

	/**
	 * Rebuilds the text from a plain String, so spans from an earlier call are dropped rather than
	 * stacked. Start and end are absolute indices with end exclusive, and both must lie within the
	 * text.
	 */
	private void highLightText(TextView textView, int start, int end) {
		SpannableString str = new SpannableString(textView.getText()
				.toString());
		str.setSpan(new TextAppearanceSpan(getActivity(),
				R.style.pay_success_tip_phone), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体颜色
		str.setSpan(new UnderlineSpan(), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(str, TextView.BufferType.SPANNABLE);
	}

	/**
	 * 显示订单号提示信息
	 */
	private void showOrderNumNotice() {
		// String concatenation turns a null orderNo into the text "null".
		String orderFail = getString(R.string.pay_order_num_2) + orderNo;
		// Setting the plain text first matters because the second span's end is taken from
		// tvPayMsgNotice.length(), which reflects the view's current text.
		tvPayMsgNotice.setText(orderFail);
		SpannableString spannableString = new SpannableString(orderFail);
		// Indices 0 to 2 get style0 and index 4 onward gets the order-id style, so the character
		// at index 3 keeps the default appearance.
		spannableString.setSpan(new TextAppearanceSpan(getActivity(),
				R.style.style0), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new TextAppearanceSpan(getActivity(),
				R.style.pay_result_orderid), 4, tvPayMsgNotice.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvPayMsgNotice.setText(spannableString,
				TextView.BufferType.SPANNABLE);
	}
}
