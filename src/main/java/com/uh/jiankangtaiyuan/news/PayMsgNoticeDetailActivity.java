/*
 * Shows the details of a single payment or refund notice. init reads the order id and type from
 * the intent built by getIntent, then loadData chooses between the error view, the empty view and
 * a request. The response is parsed with Gson into detailInfo. On code "1", showDetail fills the
 * order rows and then the trade rows and switches to the content view. Any value that is empty
 * falls back to one shared placeholder string, and setSpannableText styles one part of each row.
 */
package com.uh.jiankangtaiyuan.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.PayBaseActivity;
import com.uh.jiankangtaiyuan.bean.bookingbean.BookRederinfoBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.pay.PayRequestUtil;
import com.uh.jiankangtaiyuan.home.pay.data.cloud.rxjava.subscriber.ShowDialogSubscriber;
import com.uh.jiankangtaiyuan.home.pay.domain.rxjava.RxJavaPayRequestController;
import com.uh.jiankangtaiyuan.util.MoneyUtil;
import com.uh.jiankangtaiyuan.util.PayStateUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

public class PayMsgNoticeDetailActivity extends PayBaseActivity {

    private static final String KEY_ORDER_ID = "com.uh.rdsp.newsOrderId";
    private static final String KEY_ORDER_TYPE = "com.uh.rdsp.newsOrderType";

    /**
     * orderType is stored as an Integer extra. If it is null, init reads the default 0, which is
     * treated as a refund.
     */
    public static Intent getIntent(Context context, String ordId,Integer orderType) {
        Intent intent = new Intent(context,PayMsgNoticeDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID,ordId);
        intent.putExtra(KEY_ORDER_TYPE,orderType);
        return intent;
    }

    @Bind(R.id.orderId)
    TextView tvOrderId;
    @Bind(R.id.patientName)
    TextView tvPatientName;
    @Bind(R.id.payItems)
    TextView tvPayItems;
    @Bind(R.id.collectPayHospital)
    TextView tvHospital;
    @Bind(R.id.payMoney)
    TextView tvPayprice;
    @Bind(R.id.checkNumber)
    TextView tvCheckNum;
    @Bind(R.id.transactionNumber)
    TextView tvBusinessno;
    @Bind(R.id.flowNumer)
    TextView tvFlowNo;
    @Bind(R.id.createTime)
    TextView tvCreatedate;
    @Bind(R.id.payTime)
    TextView tvPaydate;
    @Bind(R.id.payStatus)
    TextView tvPayStatus;

    private BookRederinfoBean detailInfo;
    /**
     * Package-visible so the LightCycle binder can read it. The initializer block below creates it
     * at construction, before any bind call.
     */
    RxJavaPayRequestController payRequestController;
    private String orderId;
    private String placeholderText;
    private Integer orderType;

    { payRequestController = new RxJavaPayRequestController(); }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_msg_notice_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        orderId =  getIntent().getStringExtra(KEY_ORDER_ID);
        // A missing type extra gives 0. Only the value 9 is shown as a payment, and every other
        // value is shown as a refund.
        orderType = getIntent().getIntExtra(KEY_ORDER_TYPE,0);
        // The placeholder used by every row whose value is empty.
        placeholderText = getString(R.string.temporary_no_msg);
        loadData();
    }

    @Override
    public void onClickErrorView() {
        // Retrying from the error view runs the same checks again, including the network check.
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The network check comes first, so an offline device shows the error view even when
        // orderId is empty. An empty orderId shows the empty view and sends no request.
        boolean netAvailble = isNetConnectedWithHint();
        if (!netAvailble) {
            showErrorView();
        }else if (TextUtils.isEmpty(orderId)) {
            showEmptyView();
        }else {
            requestPayOrder();
        }
    }

    /**
     * 请求订单详情信息
     */
    private void requestPayOrder() {
        // The request body is built from -1, the order id and the current user's id.
        final String reqBody = PayRequestUtil.getPayOrderByOrderNo(-1,orderId, BaseDataInfoUtil.getUserId(activity));
        payRequestController.getPayOrderByOrderNo(reqBody,new ShowDialogSubscriber(activity) {
            @Override
            public void onResponseSuccessful(String t) throws Exception {
                detailInfo = new Gson().fromJson(t, BookRederinfoBean.class);
                // Only code "1" fills the screen. Any other code keeps the current view and shows
                // the server's message as a toast.
                if (detailInfo.getCode().equals("1")) {
                    showDetail(detailInfo);
                    showContentView();
                } else {
                    UIUtil.showToast(getApplicationContext(), detailInfo.getMsg());
                }
            }

            @Override
            public boolean onResponseException(boolean isHttpError, @Nullable Throwable handlerExp) {
                // Any HTTP or handling failure switches to the error view, and onClickErrorView
                // retries from there.
                showErrorView();
                return true;
            }
        });
    }

  private void showDetail(BookRederinfoBean info) {
      showOrderInfo(info);
      showTradeInfo(info);
  }

    private void showOrderInfo(BookRederinfoBean info) {
          // The whole order section is skipped when the result or its pay order info is missing,
          // and those rows keep their layout text. The trade section is checked on its own, so
          // either section can appear without the other.
          if (info != null && info.getResult() != null && info.getResult().getPayorderinfo() != null ) {
              BookRederinfoBean.ResultEntity.PayorderinfoEntity payOrderInfo = info.getResult().getPayorderinfo();
              String orderId = "";
              // This local orderId hides the field of the same name. Type 9 uses the payment
              // wording and any other type uses the refund wording.
              if(orderType==9)
                  orderId = getString(R.string.msg_pay_detail_text_orderid_pay, payOrderInfo.getOrderuno());
              else
                  orderId = getString(R.string.msg_pay_detail_text_orderid_refund, payOrderInfo.getOrderuno());
              tvOrderId.setText(orderId);
              String text = "";
              if (!TextUtils.isEmpty(payOrderInfo.getName())){
                  text = getString(R.string.bookingdetail_patientname_append,payOrderInfo.getName());
              }else {
                  text = getString(R.string.bookingdetail_patientname_append,placeholderText);
              }
              // The style covers everything from index 5 to the end, which is the value after the
              // label. For example, text of length 12 styles characters 5 to 11.
              setSpannableText(tvPatientName,text, 5,
                      text.length(),R.style.style14);

              if (!TextUtils.isEmpty(payOrderInfo.getTitle())) {
                  text = getString(R.string.paymsg_pay_items_append, payOrderInfo.getTitle());
              }else {
                  text = getString(R.string.paymsg_pay_items_append,placeholderText);
              }
              setSpannableText(tvPayItems,text, 5,
                      text.length(),R.style.style14);

              if (!TextUtils.isEmpty(payOrderInfo.getHospname())) {
                  text = getString(R.string.paymsg_collection_hospital_append, payOrderInfo.getHospname());
              }else {
                  text = getString(R.string.paymsg_collection_hospital_append,placeholderText);
              }
              setSpannableText(tvHospital,text, 5,
                      text.length(),R.style.style14);

              if (!TextUtils.isEmpty(payOrderInfo.getTprice())) {
                  // The price is treated as fen, converted by MoneyUtil.fen2Yuan and prefixed with
                  // the currency symbol.
                  text = getString(R.string.paymsg_pay_money_append, getString(R.string.money_symbol)
                         + MoneyUtil.fen2Yuan(payOrderInfo.getTprice()));
              }else {
                  text = getString(R.string.paymsg_pay_money_append,placeholderText);
              }
              setSpannableText(tvPayprice,text, 5,
                      text.length(),R.style.style16);

              //支付状态
              int stateCode = 0; String statusStr  = "";
              // The status comes from orderType, not from the response. Type 9 gives state code 3
              // with the success text, and any other type gives 11 with the refund-success text.
              // The code picks the text colour through PayStateUtil.
              if(orderType==9) {
                  stateCode = 3; statusStr = getString(R.string.pay_succ);
              } else {
                  stateCode=11; statusStr = getString(R.string.pay_drawback_succ); }
              tvPayStatus.setTextColor(getResources().getColor(PayStateUtil.getStateColor(stateCode)));
              text = getString(R.string.paymsg_pay_status_append, statusStr);
              // Unlike the other rows, this row styles the first five characters (the label). The
              // colour set above still applies to the whole text.
              setSpannableText(tvPayStatus, text,0,5,
                      R.style.style15);
            }
    }

    private void showTradeInfo(BookRederinfoBean info){
        if (info != null && info.getResult() != null && info.getResult().getPaytradeinfo() != null ) {
            BookRederinfoBean.ResultEntity.PaytradeinfoEntity payTradeInfo = info.getResult().getPaytradeinfo();
            String text = "";
            if (!TextUtils.isEmpty(payTradeInfo.getHisflowcode())){
                text = getString(R.string.paymsg_check_number_append,payTradeInfo.getHisflowcode());
            }else {
                text = getString(R.string.paymsg_check_number_append,placeholderText);
            }
            setSpannableText(tvCheckNum,text, 5,
                    text.length(),R.style.style14);

            if (!TextUtils.isEmpty(payTradeInfo.getThirdpayorderno())) {
                text = getString(R.string.paymsg_transaction_number_append, payTradeInfo.getThirdpayorderno());
            }else {
                text = getString(R.string.paymsg_transaction_number_append,placeholderText);
            }
            // The transaction number and flow number rows start their value style at index 8
            // instead of 5.
            setSpannableText(tvBusinessno,text, 8,
                    text.length(),R.style.style14);

            if (!TextUtils.isEmpty(payTradeInfo.getOrderid())) {
                text = getString(R.string.paymsg_flow_number_append, payTradeInfo.getOrderid());
            }else {
                text = getString(R.string.paymsg_flow_number_append,placeholderText);
            }
            setSpannableText(tvFlowNo,text, 8,
                    text.length(),R.style.style14);


            if (!TextUtils.isEmpty(payTradeInfo.getCdate())) {
                text = getString(R.string.pay_create_time_append, payTradeInfo.getCdate());
            }else {
                text = getString(R.string.pay_create_time_append,placeholderText);
            }
            setSpannableText(tvCreatedate,text, 5,
                    text.length(),R.style.style14);


            if (!TextUtils.isEmpty(payTradeInfo.getOtime())) {
                text = getString(R.string.paymsg_pay_time_append, payTradeInfo.getOtime());
            }else {
                text = getString(R.string.paymsg_pay_time_append,placeholderText);
            }
            setSpannableText(tvPaydate, text, 5, text.length(),
                    R.style.style14);
        }
    }

    /**
     * The offsets must lie within 0 to text.length(), otherwise setSpan throws
     * IndexOutOfBoundsException. Each caller's offset therefore depends on how long the label in
     * its format string is.
     */
    private void setSpannableText(TextView view,String text, int oristart,int oriend, int style) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new TextAppearanceSpan(this, style), oristart, oriend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(ss, TextView.BufferType.SPANNABLE);
    }


    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.dynamin_detail);
    }
}
