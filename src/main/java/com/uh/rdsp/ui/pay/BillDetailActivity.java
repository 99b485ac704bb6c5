/*
 * Shows the detail of one payment bill and lets the user pay, re-pay or refresh its state. On each
 * resume the bill is requested from the pay service, with the request chosen by whether a pay
 * order number came in the intent. The reply is parsed into a BookRederinfoBean whose result is
 * passed to the show methods, which fill the text rows and toggle rows and the pay button by pay
 * state. When the reply carries booking info, a PayOverTimeTask posted on payOverTimeTv ticks a
 * countdown once per second and opens a blocking dialog at zero. The fields bookInfo, orderInfo,
 * payOverTimeSeconds and payOverTimeTask carry state between the request callbacks, the countdown
 * and the lifecycle methods.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.PayBaseActivity;
import com.uh.rdsp.bean.bookingbean.BookRederinfoBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.common.event.WindowPayFinishActivityEvent;
import com.uh.rdsp.mycenter.medicalcard.MedcialCardBandActivity;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.PayClient;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.DisplayUtil;
import com.uh.rdsp.util.ImageViewUtil;
import com.uh.rdsp.util.MoneyUtil;
import com.uh.rdsp.util.PayStateUtil;
import com.uh.rdsp.util.ScrollLinearLayoutManager;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.zxing.example.utils.generate.GenerateBitmapUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Overrides setContentView, init, setListener and getTitleString from PayBaseActivity, and uses
 * its activity, appContext, showContentView, showErrorView and isNetConnectedWithHint members.
 */
public class BillDetailActivity extends PayBaseActivity{

    private static final String TAG = BillDetailActivity.class.getSimpleName();

    /**
     * Extra key for the order number sent as "orderuno"; getIntent(Context, String, String) writes
     * it and init reads it back, next to the literal "PAYORDERNO" key.
     */
    public static final String INTENT_KEY_ORDERUNO = "com.uh.rdsp.home.pay.BillDetailActivityOrderuno";

    @BindView(R.id.tv_user) TextView tvUser;
    @BindView(R.id.tv_orderNum) TextView tvOrderNum;
    @BindView(R.id.tv_hospital) TextView tvHospital;
    @BindView(R.id.tv_project) TextView tvProject;
    @BindView(R.id.tv_visitpeople) TextView tvVisitPeople;
    @BindView(R.id.tv_visitdate) TextView tvVisitdate;
    @BindView(R.id.tv_visithospital) TextView tvVisithospital;
    @BindView(R.id.tv_visitdep) TextView tvVisitdep;
    @BindView(R.id.tv_visitdoc) TextView tvVisitdoc;
    @BindView(R.id.tv_payprice) TextView tvPayprice;
    @BindView(R.id.tv_check_num) TextView tvCheckNum;
    @BindView(R.id.tv_paydate) TextView tvPaydate;
    @BindView(R.id.tv_paystate) TextView tvPaystate;
    @BindView(R.id.tv_businessno) TextView tvBusinessno;
    @BindView(R.id.tv_createdate) TextView tvCreatedate;
    @BindView(R.id.tv_flowno) TextView tvFlowNo;

    @BindView(R.id.linear_businessno) LinearLayout linearBusinessNo;
    @BindView(R.id.linear_flowno) LinearLayout linearFlowNo;
    @BindView(R.id.linear_createdate) LinearLayout linearCreateDate;
    @BindView(R.id.linear_paydate) LinearLayout linearPaydate;
    @BindView(R.id.linear_check_num) LinearLayout linearCheckNum;

    @BindView(R.id.ll_orderid) LinearLayout llBookNum;
    @BindView(R.id.tv_bookNum) TextView tvBookNum;

    @BindView(R.id.book_order_history_pay_overtime_tv) TextView payOverTimeTv;
    @BindView(R.id.book_order_history_pay_overtime_top_hint_tv) TextView payOverTimeTopHintTv;
    @BindView(R.id.book_order_history_pay_overtime_bottom_hint_tv) TextView payOverTimeBottomHintTv;

    @BindView(R.id.refreshBtn) ImageView refreshBtn; //刷新按钮
    @BindView(R.id.payNowBtn) Button payNowBtn;

    @BindView(R.id.bill_detail_bar_code_layout) LinearLayout layoutBarcode;
    @BindView(R.id.bill_detail_barcode_iv) ImageView ivBarcode;
    @BindView(R.id.bill_detail_barcode_content_tv) TextView tvBarcodeHint;

    @BindView(R.id.tv_title_book_info) TextView tvTitleBookInfo;
    @BindView(R.id.linear_book_info) LinearLayout linearBookInfo;

    @BindView(R.id.ll_pay_detail)LinearLayout mLlPayDetail;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_price) TextView mTvTotalprice;

    /**
     * Placeholder from R.string.temporary_no_msg, loaded in init and written into any text row
     * whose server value is null or empty.
     */
    private String emptyHint;

    private BaseQuickAdapter orderDetailAdapter;
    /**
     * Countdown state: -1 means no countdown and the countdown views are hidden, 0 means time ran
     * out, and a positive value is the seconds left. onResume skips reloading only when it is 0.
     */
    private int payOverTimeSeconds = -1;
    /**
     * Runnable reposted every second while the countdown runs; null whenever no tick is scheduled.
     * Each stop both removes it from payOverTimeTv and cancels it, so a run already in the queue
     * does nothing.
     */
    private PayOverTimeTask payOverTimeTask;

    private String orderUno; //订单号
    /**
     * When non-empty, this number selects the by-order-number request in requestBillDetail; when
     * empty the request goes by orderUno.
     */
    private String payOrderNo; //订单号
    /**
     * Last full response; updateByPayState and the pay button read it, so requestBillDetail
     * assigns it before calling the show methods.
     */
    private BookRederinfoBean bookInfo;
    /**
     * Set by showOrderInfo on each full load; null when the response has no booking, which hides
     * the booking section and countdown.
     */
    private BookRederinfoBean.ResultEntity.OrderinfoEntity orderInfo;

    /**
     * Every countdown-expiry dialog is kept here so onDestroy can dismiss any still showing.
     */
    private List<AlertDialog> dialogs = new ArrayList<>();

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    /**
     * Static builder of the launch intent; it takes parameters, unlike the inherited no-argument
     * getIntent() that init calls to read the extras back. payOrderNo may be null or empty, in
     * which case the bill is fetched by orderUno.
     */
    public static Intent getIntent(Context context, String payOrderNo, String orderUno) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("PAYORDERNO", payOrderNo);
        intent.putExtra(INTENT_KEY_ORDERUNO, orderUno);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bill_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Guarded so a repeated init does not register twice; registration is needed for
        // onWindowPayFinishActivityEvent and is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        payOrderNo = getIntent().getStringExtra("PAYORDERNO");
        orderUno = getIntent().getStringExtra(INTENT_KEY_ORDERUNO);
        emptyHint = getString(R.string.temporary_no_msg);

        ScrollLinearLayoutManager mll = new ScrollLinearLayoutManager(this);
        mll.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(mll);
        mRecyclerView.addItemDecoration(createItemDecoration());
        // The adapter is created once here; every full load clears and refills its data instead of
        // making a new adapter.
        orderDetailAdapter = new OrderDetailAdapter();
        mRecyclerView.setAdapter(orderDetailAdapter);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        return  new RecyclerViewDivider.Builder(this)
                .setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1)
                .build();
    }

    @Override
    protected void setListener() {
        // Does nothing until a response with payorderinfo has loaded. A non-empty pay order number
        // goes to ConfirmPayActivity.callIntent with the booking's work date, or "" when there is
        // no booking. Otherwise the deposit route is used with the inpatient code, the hospital
        // uid as a string and the order number.
        payNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookInfo != null && bookInfo.getResult() != null && bookInfo.getResult().getPayorderinfo() != null) {
                    BookRederinfoBean.ResultEntity.PayorderinfoEntity payorderinfo = bookInfo.getResult().getPayorderinfo();
                    if (!TextUtils.isEmpty(payorderinfo.getOrderno())) {
                        startActivity(ConfirmPayActivity.callIntent(activity, payorderinfo.getOrderno(),
                                null, true, orderInfo != null?orderInfo.getWorkdate(): ""));
                    } else {
                        //跳转支付
                        startActivity(ConfirmPayActivity.callIntentHosDeposit(activity,
                                payorderinfo.getInpcode(), payorderinfo.getHospitaluid() + "", payorderinfo.getOrderuno(), null, true ));
                    }
                }
            }
        });
    }

    @Override
    @Nullable protected String getTitleString() {
        return getString(R.string.title_activity_bill_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // payOverTimeSeconds starts at -1, so the first resume always loads. Because onPause stops
        // the ticker, each later resume reloads and reseeds the countdown from the server. After
        // expiry (0) nothing reloads, so the expiry dialog stays on screen.
        if (payOverTimeSeconds != 0)
            loadBillDetail();
    }

    private void loadBillDetail() {
        // Offline: show the error view and hide the refresh button. onClickErrorView retries
        // through this same check.
        if (!isNetConnectedWithHint()) {
            showErrorView();
            ViewUtil.hideView(refreshBtn, true);
        } else {
            requestBillDetail();
        }
    }

    @Override
    public void onClickErrorView() {
        loadBillDetail();
    }

    private void requestBillDetail() {

        // Two bodies are built and only one is sent. With an empty payOrderNo the orderuno body
        // goes to getpayorderbyorderuno; otherwise the flag 1 plus orderno body goes to
        // getPayOrderByOrderNo. The call is bound to the activity lifecycle, runs on the io
        // scheduler and calls back on the main thread so views can be updated.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("orderuno", orderUno);
        requestObject.addProperty("userid", BaseDataInfoUtil.getUserId(activity));

        JsonObject requestObject1 = new JsonObject();
        requestObject1.addProperty("flag", 1);
        requestObject1.addProperty("orderno", payOrderNo);
        requestObject1.addProperty("userid", BaseDataInfoUtil.getUserId(activity));

        (TextUtils.isEmpty(payOrderNo)? PayClient.createService(InterfaceService.class).getpayorderbyorderuno(requestObject.toString())
                :PayClient.createService(InterfaceService.class).getPayOrderByOrderNo(requestObject1.toString()))
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true){
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Assigned to the field before the show methods run, because
                        // updateByPayState reads this.bookInfo rather than its argument.
                        bookInfo = new Gson().fromJson(response.toString(), BookRederinfoBean.class);
                        BookRederinfoBean.ResultEntity result = bookInfo.getResult();
                        // The item list is filled only when ptype is not 11 and orderdetail has
                        // entries (orderdetail must be non-null here). There is no else branch, so
                        // otherwise the section keeps whatever visibility it had.
                        if (result.getPayorderinfo().getPtype() != 11 && !result.getPayorderinfo().getOrderdetail().isEmpty()){
                            mLlPayDetail.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTvTotalprice.setVisibility(View.VISIBLE);
                            // The old rows are cleared and the adapter notified before addData, so
                            // repeated loads replace the items instead of appending duplicates.
                            orderDetailAdapter.getData().clear();
                            orderDetailAdapter.notifyDataSetChanged();
                            orderDetailAdapter.addData(result.getPayorderinfo().getOrderdetail());
                            mTvTotalprice.setText("总价：¥"+ MoneyUtil.fen2Yuan(result.getPayorderinfo().getTprice()));
                        }

                        // showPayorderInfo runs before showOrderInfo, and showOrderInfo seeds and
                        // starts the countdown. showBarcode runs last and then the content view
                        // replaces any error view.
                        showTradeInfo(result);
                        showPayorderInfo(result);
                        showOrderInfo(result);
                        showBarcode(result);

                        showContentView();
                        ViewUtil.showView(refreshBtn);
                        // The card-binding prompt appears only for a booking whose pay state is 1
                        // and whose promptbindcard is "2". It uses the server's prompt text, or a
                        // default question when that text is empty.
                        if(result.getOrderinfo() != null && result.getPayorderinfo().getState() == 1
                                && "2".equals(result.getOrderinfo().getPromptbindcard())){
                            //弹出绑定就诊卡提示
                            new AlertDialog(activity).builder()
                                    .setTitle("提示")
                                    .setMsgAlignLeft(TextUtils.isEmpty(result.getOrderinfo().getPromptbindcardcontent()) ? "是否绑定就诊卡" : result.getOrderinfo().getPromptbindcardcontent())
                                    .setPositiveButton("是", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens card binding with the hospital uid, the
                                            // logged-in user id, the booking's own user id and the
                                            // booking order id.
                                            startActivity(MedcialCardBandActivity.getCallIntent(activity, result.getPayorderinfo().getHospitaluid() + "", BaseDataInfoUtil.getUserId(activity), result.getOrderinfo().getUserid(), result.getOrderinfo().getOrderid()));
                                        }
                                    })
                                    .setCanceledOnTouchOutside(false)
                                    .setNegativeButton("否")
                                    .show();
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failed load shows the error view, hides refresh and toasts the
                        // server's message.
                        showErrorView();
                        ViewUtil.hideView(refreshBtn, true);
                        UIUtil.showToast(getApplicationContext(), errorMsg);
                    }
                });

    }

    //刷新订单状态
    private void refreshPayState() {
        // A lighter request carrying only the order number, used by the refresh button.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("orderuno", orderUno);

        PayClient.createService(InterfaceService.class).getPayStateByOrderNo(requestObject.toString())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true){
                    @Override
                    public void onSuccess(JsonObject bookInfoJson) {
                        // This local shadows the field, so the field is not updated.
                        // updateByPayState, reached through showPayorderInfo, still reads booking
                        // info from the last full load. showOrderInfo is not called, so orderInfo
                        // also stays as it was.
                        BookRederinfoBean bookInfo = new Gson().fromJson(bookInfoJson, BookRederinfoBean.class);
                        // Per the code's comment, 3 is a successful payment: the ticker is
                        // stopped, -1 hides the countdown views, and the booking number row is
                        // shown.
                        if (bookInfo.getResult().getPayorderinfo().getState() == 3) { //支付成功
                            if (payOverTimeTask != null) { //停止倒计时
                                payOverTimeTv.removeCallbacks(payOverTimeTask);
                                payOverTimeTask = null;
                            }
                            // Setting -1 before updatePayOverTime sends it down the hide branch,
                            // and it also keeps onResume reloading on later resumes.
                            payOverTimeSeconds = -1;
                            updatePayOverTime();

                            if (orderInfo != null) {
                                ViewUtil.showView(llBookNum);
                                tvBookNum.setText(orderInfo.getOrderid());
                            }
                        }

                        //更新页面
                        showTradeInfo(bookInfo.getResult());
                        showPayorderInfo(bookInfo.getResult());
                        showBarcode(bookInfo.getResult());

                        showContentView();
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Unlike a failed full load, this leaves the refresh button as it was.
                        showErrorView();
                    }
                });

    }

    /**
     * Leaves every row untouched when payorderinfo is null. Otherwise each row gets the server
     * value or emptyHint, the state label and colour come from PayStateUtil, and updateByPayState
     * adjusts the button and rows.
     */
    private void showPayorderInfo(BookRederinfoBean.ResultEntity resultEntity) {
        BookRederinfoBean.ResultEntity.PayorderinfoEntity payorderinfo = resultEntity.getPayorderinfo();
        if (payorderinfo != null) {
            MyLogger.showLogWithLineNum(Log.INFO, payorderinfo.toString());
            if (!TextUtils.isEmpty(payorderinfo.getName()))
                tvUser.setText(payorderinfo.getName());
            else
                tvUser.setText(emptyHint);

            if (!TextUtils.isEmpty(payorderinfo.getOrderuno()))
                tvOrderNum.setText(payorderinfo.getOrderuno());
            else
                tvOrderNum.setText(emptyHint);

            if (!TextUtils.isEmpty(payorderinfo.getHospname()))
                tvHospital.setText(payorderinfo.getHospname());
            else
                tvHospital.setText(emptyHint);

            if (!TextUtils.isEmpty(payorderinfo.getTitle()))
                tvProject.setText(payorderinfo.getTitle());
            else
                tvProject.setText(emptyHint);

            // tprice is a string passed to MoneyUtil.fen2Yuan and then formatted through
            // R.string.money_symbol_append.
            if (!TextUtils.isEmpty(payorderinfo.getTprice()))
                tvPayprice.setText(getString(R.string.money_symbol_append, MoneyUtil.fen2Yuan(payorderinfo.getTprice())));
            else
                tvPayprice.setText(emptyHint);

            int payState = payorderinfo.getState();
            tvPaystate.setText(PayStateUtil.getState(payState, this));
            tvPaystate.setTextColor(getResources().getColor(PayStateUtil.getStateColor(payState)));

            updateByPayState(payState);
        }
    }

    /**
     * Sets the pay button and the optional detail rows from the pay state, using booking info from
     * the bookInfo field. For example, state 1 with surplusdate "0" and ordertype "0" hides the
     * button. The same state with ordertype "1" shows it labelled with pay_btn.
     */
    private void updateByPayState(int payState) {

        boolean hasOrderInfo = false;
        boolean isSurplusZero = false;
        String ordertype = null;
        // hasOrderInfo is true only when the whole chain down to a non-null surplusdate exists;
        // ordertype is read only then.
        if (bookInfo != null && bookInfo.getResult() != null && bookInfo.getResult().getOrderinfo() != null &&
                bookInfo.getResult().getOrderinfo().getSurplusdate() != null) {
            hasOrderInfo = true;
            isSurplusZero = bookInfo.getResult().getOrderinfo().getSurplusdate().equals("0");
            ordertype = bookInfo.getResult().getOrderinfo().getOrdertype();
        }

        // Under state 1 with surplusdate "0", an ordertype other than "0", "1" or "3" leaves the
        // button exactly as the previous load left it. States not tested in this chain, such as 5,
        // also leave the button unchanged.
        if (payState == 1) { //unpay 待支付
            if (hasOrderInfo && isSurplusZero) {
                if ("0".equals(ordertype)) {
                    ViewUtil.hideView(payNowBtn, true);
                } else if ("1".equals(ordertype)) {
                    ViewUtil.showView(payNowBtn);
                    payNowBtn.setText(getString(R.string.pay_btn));
                } else if ("3".equals(ordertype)) {
                    ViewUtil.showView(payNowBtn);
                    payNowBtn.setText(getString(R.string.pay_btn));
                }
            } else {
                ViewUtil.showView(payNowBtn);
                payNowBtn.setText(getString(R.string.pay_btn));
            }
        } else if (payState == 4) { //failed
            // State 4, failed per the code's comment, keeps the button but labels it with
            // re_pay_btn.
            ViewUtil.showView(payNowBtn);
            payNowBtn.setText(getString(R.string.re_pay_btn));
        } else if (payState == 2) {
            ViewUtil.hideView(payNowBtn, true );
        } else if (payState == 3 || payState == -3) { //支付成功
            ViewUtil.hideView(payNowBtn, true );
        }

        //支付成功
        if (payState == 3 || payState == -3) {
            // For states 3 and -3 the business number, flow number, create date and pay date rows
            // are all shown.
            ViewUtil.showView(linearCheckNum);

            ViewUtil.showView(linearBusinessNo);
            ViewUtil.showView(linearFlowNo);
            ViewUtil.showView(linearCreateDate);
            ViewUtil.showView(linearPaydate);
        } else if (payState == 1) { //未付款
            // For state 1 only the create date row is shown among these four, since nothing has
            // been paid yet.
            ViewUtil.showView(linearCheckNum);

            ViewUtil.hideView(linearBusinessNo, true );
            ViewUtil.hideView(linearFlowNo, true );
            ViewUtil.showView(linearCreateDate);
            ViewUtil.hideView(linearPaydate, true );
        } else if (payState == 4 || payState == 2
                || payState == 5 || payState == 7 || payState == 8 || payState == 9 //其他状态
                || payState == 10 || payState == 6 || payState == 12 || payState == 11) {
            // For the other listed states every row except pay date is shown. A state in none of
            // these lists keeps the current visibility of these four rows.
            ViewUtil.showView(linearCheckNum);

            ViewUtil.showView(linearBusinessNo);
            ViewUtil.showView(linearFlowNo);
            ViewUtil.showView(linearCreateDate);
            ViewUtil.hideView(linearPaydate, true );
        }

        //支付失败, 未支付，不显示校验码项目，其他状态显示
        if (payState == 1 || payState == 4) {
            // This block runs for every state after the branches above, so it alone decides the
            // final visibility of the check number row: hidden for 1 and 4, shown otherwise.
            ViewUtil.hideView(linearCheckNum, true );
        } else {
            ViewUtil.showView(linearCheckNum);
        }
    }

    /**
     * Fills the check number, business number, flow number, create date and pay date rows from
     * paytradeinfo, using emptyHint for empty values. A null paytradeinfo leaves all five rows as
     * they were.
     */
    private void showTradeInfo(BookRederinfoBean.ResultEntity resultEntity) {
        BookRederinfoBean.ResultEntity.PaytradeinfoEntity paytradeinfo = resultEntity.getPaytradeinfo();
        if (paytradeinfo != null) {
            String hisflowcode = paytradeinfo.getHisflowcode();
            if (!TextUtils.isEmpty(hisflowcode))
                tvCheckNum.setText(hisflowcode);
            else
                tvCheckNum.setText(emptyHint);

            if (!TextUtils.isEmpty(paytradeinfo.getThirdpayorderno()))
                tvBusinessno.setText(paytradeinfo.getThirdpayorderno());
            else
                tvBusinessno.setText(emptyHint);

            if (!TextUtils.isEmpty(paytradeinfo.getOrderid()))
                tvFlowNo.setText(paytradeinfo.getOrderid());
            else
                tvFlowNo.setText(emptyHint);

            if (!TextUtils.isEmpty(paytradeinfo.getCdate()))
                tvCreatedate.setText(paytradeinfo.getCdate());
            else
                tvCreatedate.setText(emptyHint);

            if (!TextUtils.isEmpty(paytradeinfo.getOtime()))
                tvPaydate.setText(paytradeinfo.getOtime());
            else
                tvPaydate.setText(emptyHint);
        }
    }

    /**
     * Renders each order detail entry with the adapter_pay_check_detail layout; convert delegates
     * to bindOrderDetail.
     */
    class OrderDetailAdapter extends BaseQuickAdapter<BookRederinfoBean.ResultEntity.OrderdetailBean,BaseViewHolder> {

        public OrderDetailAdapter() {
            super(R.layout.adapter_pay_check_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookRederinfoBean.ResultEntity.OrderdetailBean item) {
            bindOrderDetail(helper, item);
        }

        protected void bindOrderDetail(BaseViewHolder helper, BookRederinfoBean.ResultEntity.OrderdetailBean item) {
            helper.setText(R.id.tv_name,item.getName());
            // money, nprice and num are inserted as returned, with no MoneyUtil conversion, unlike
            // the total price above. Example: nprice 5 and num 2 show as "（¥5×2)".
            helper.setText(R.id.tv_price,"¥" + item.getMoney());
            helper.setText(R.id.tv_unit,"（¥"+item.getNprice()+"×"+item.getNum() + ")");

        }
    }

    private void showOrderInfo(BookRederinfoBean.ResultEntity resultEntity) {
        // The field is overwritten even with null, so a response without booking info hides the
        // booking section and countdown views in the else branch.
        orderInfo = resultEntity.getOrderinfo();
        if (orderInfo != null) {

            if (!TextUtils.isEmpty(orderInfo.getUsername()))
                tvVisitPeople.setText(orderInfo.getUsername());
            else
                tvVisitPeople.setText(emptyHint);

            //非预约中状态(10)显示预约号
            if (orderInfo.getState() != 10) {
                // Shown for every booking state except 10. This method never hides the row again.
                ViewUtil.showView(llBookNum);
                if (!TextUtils.isEmpty(orderInfo.getOrderid()))
                    tvBookNum.setText(orderInfo.getOrderid());
                else
                    tvBookNum.setText(emptyHint);
            }

            if (!TextUtils.isEmpty(orderInfo.getWorkdate()))
                tvVisitdate.setText(orderInfo.getWorkdate());
            else
                tvVisitdate.setText(emptyHint);

            if (!TextUtils.isEmpty(orderInfo.getDoctorname()))
                tvVisitdoc.setText(orderInfo.getDoctorname());
            else
                tvVisitdoc.setText(emptyHint);

            if (!TextUtils.isEmpty(orderInfo.getHospitalname()))
                tvVisithospital.setText(orderInfo.getHospitalname());
            else
                tvVisithospital.setText(emptyHint);

            if (!TextUtils.isEmpty(orderInfo.getDeptname()))
                tvVisitdep.setText(orderInfo.getDeptname());
            else
                tvVisitdep.setText(emptyHint);

            //设置延时时间
            ViewUtil.showView(tvTitleBookInfo);
            ViewUtil.showView(linearBookInfo);

            // Seeds the countdown from the booking's payovertime on each full load;
            // updatePayOverTime then cancels any old ticker and starts a new one.
            payOverTimeSeconds = orderInfo.getPayovertime();
            updatePayOverTime();
        } else {
            ViewUtil.hideView(tvTitleBookInfo, true);
            ViewUtil.hideView(linearBookInfo, true);

            //设置延时时间
            ViewUtil.hideView(payOverTimeTopHintTv, true);
            ViewUtil.hideView(payOverTimeTv, true);
            ViewUtil.hideView(payOverTimeBottomHintTv, true);
        }
    }

    /**
     * A negative count hides the three countdown views. Otherwise any old task is cancelled, a new
     * one is made only when seconds remain, and the hints and first tick are rendered. Example:
     * payovertime 90 creates a task, the first tick shows 89 and posts the next run 1000 ms later.
     */
    private void updatePayOverTime() {
        if (payOverTimeSeconds >= 0) {

            if (payOverTimeTask != null) {
                payOverTimeTv.removeCallbacks(payOverTimeTask);
                payOverTimeTask.cancel();
                payOverTimeTask = null;
            }

            if (payOverTimeSeconds > 0) {
                // No task is made at 0, so tickPayOverTime neither reschedules nor opens its own
                // dialog; the check after the views are shown handles that case.
                payOverTimeTask = new PayOverTimeTask(this); //每隔一秒更新payOverTime
            }

            showPayOverTimeTopHint();
            tickPayOverTime();
            showPayOverTimeBottomHint();

            ViewUtil.showView(payOverTimeTopHintTv);
            ViewUtil.showView(payOverTimeTv);
            ViewUtil.showView(payOverTimeBottomHintTv);

            // Reads the count after tickPayOverTime has run. The dialog cannot be cancelled or
            // dismissed by touching outside. Confirming finishes the activities in the app's
            // activity list.
            if (payOverTimeSeconds == 0) { //倒计时结束
                AlertDialog dialog = new AlertDialog(activity).builder()
                        .setTitle("提示")
                        .setMsg(getString(R.string.booking_order_result_pay_over_hint))
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtil.finishActivity(getAppInstance().getActivityList());
                            }
                        })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                dialogs.add(dialog);
                dialog.show();
            }

        } else {
            ViewUtil.hideView(payOverTimeTopHintTv, true);
            ViewUtil.hideView(payOverTimeTv, true);
            ViewUtil.hideView(payOverTimeBottomHintTv, true);
        }
    }

    /**
     * Static nested class holding an explicit activity reference; cancel nulls it so a run already
     * queued becomes a no-op.
     */
    static class PayOverTimeTask implements Runnable {

        private BillDetailActivity activity;
        public PayOverTimeTask(BillDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity != null)
                activity.tickPayOverTime();
        }

        public void cancel() {
            activity = null;
        }
    }

    /**
     * Decrements without going below 0, renders the time text, then either stops at zero or
     * reposts itself for one second later.
     */
    private void tickPayOverTime() {
        if (payOverTimeSeconds > 0)
            payOverTimeSeconds--;

        // TimeUtil returns at least two strings, and both feed the format string.
        String[] payOverTimeArray = TimeUtil.getPayOverTimeArray(payOverTimeSeconds);
        MyLogger.showLogWithLineNum(Log.WARN, "payOverTime: " + payOverTimeSeconds + ", "
                + "formatTime = " + payOverTimeArray[0] + ", " + payOverTimeArray[1]);
        // The spans assume the formatted text is arr[0], one unit char, one unstyled char, arr[1],
        // one unit char, one unstyled char, then the rest. Example with "14" and "05": time over
        // 0–2, unit over 2–3, time over 4–6, unit over 6–7, and the other style from 8 to the end.
        String temp = getString(R.string.book_order_history_pay_over_time,
                payOverTimeArray[0], payOverTimeArray[1]);
        SpannableString styledText = new SpannableString(temp);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time),
                0, payOverTimeArray[0].length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time_unit),
                payOverTimeArray[0].length(), payOverTimeArray[0].length() + 1,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time),
                payOverTimeArray[0].length() + 2,
                payOverTimeArray[0].length() + 2 + payOverTimeArray[1].length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time_unit),
                payOverTimeArray[0].length() + 2 + payOverTimeArray[1].length(),
                payOverTimeArray[0].length() + 2 + payOverTimeArray[1].length() + 1,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_other),
                payOverTimeArray[0].length() + 2 + payOverTimeArray[1].length() + 1 + 1,
                temp.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        payOverTimeTv.setText(styledText);

        if (payOverTimeSeconds == 0) { //倒计时结束
            // A zero reached through the running task opens the expiry dialog here. When
            // updatePayOverTime called with the count already 0, the task is null and this branch
            // does nothing.
            if (payOverTimeTask != null) {
                payOverTimeTv.removeCallbacks(payOverTimeTask);
                payOverTimeTask.cancel();
                payOverTimeTask = null;

                AlertDialog dialog = new AlertDialog(activity).builder()
                        .setTitle("提示")
                        .setMsg(getString(R.string.booking_order_result_pay_over_hint))
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtil.finishActivity(getAppInstance().getActivityList());
                            }
                        })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                dialogs.add(dialog);
                dialog.show();
            }
        } else {
            // Reposts only while a task exists, so the first render from updatePayOverTime at 0
            // stays a single draw.
            if (payOverTimeTask != null)
                payOverTimeTv.postDelayed(payOverTimeTask, 1000);
        }
    }

    /**
     * Reads orderInfo without a null check. The count only becomes non-negative in showOrderInfo
     * after a non-null orderInfo was stored, and this is reached only from updatePayOverTime with
     * a non-negative count.
     */
    private void showPayOverTimeTopHint() {
        if (orderInfo.getState() == 10) {
            payOverTimeTopHintTv.setText("预约中");
        } else {
            payOverTimeTopHintTv.setText("预约成功，等待支付");
        }
    }

    /**
     * Picks the hint string by booking state 10. It styles the first six characters with one
     * appearance and the rest with another, so both strings must be at least six characters long.
     */
    private void showPayOverTimeBottomHint() {
        String temp;
        if (orderInfo.getState() == 10) {
            temp = getString(R.string.book_order_history_pay_over_time_hint_);
        } else {
            temp = getString(R.string.book_order_history_pay_over_time_hint);
        }
        SpannableString styledText = new SpannableString(temp);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_result_pay_over_time_tv_red),
                0,
                6,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_result_pay_over_time_tv_yellow),
                6,
                temp.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        payOverTimeBottomHintTv.setText(styledText);
    }

    private void showBarcode(BookRederinfoBean.ResultEntity resultEntity) {
        // Draws the barcode only for non-empty content, passing the dp values 1, 50 and 0
        // converted to pixels. The hint text below it is shown or hidden separately by its own
        // emptiness.
        String barCodeContent = resultEntity.getBarCodeContent();
        //显示条形码
        if (!TextUtils.isEmpty(barCodeContent)) {
            Bitmap codeBitmap = GenerateBitmapUtil.createBarcode(appContext, barCodeContent,
                    DisplayUtil.dp2Px_Int(1, appContext),
                    DisplayUtil.dp2Px_Int(50, appContext), DisplayUtil.dp2Px_Int(0, appContext), false);
            ImageViewUtil.setImageBitmap(ivBarcode, codeBitmap);

            ViewUtil.showView(layoutBarcode);
        } else {
            ViewUtil.hideView(layoutBarcode, true);
        }

        if (TextUtils.isEmpty(resultEntity.getBarCodeHint())) {
            ViewUtil.hideView(tvBarcodeHint, true);
        } else {
            ViewUtil.showView(tvBarcodeHint);
            tvBarcodeHint.setText(resultEntity.getBarCodeHint());
        }
    }

    /**
     * Takes a View so it matches a click handler signature. Offline it shows the error view;
     * otherwise it runs the lighter state refresh.
     */
    public void refreshClick(View view) {
        //刷新订单状态
        if (!isNetConnectedWithHint()) {
            showErrorView();
        } else {
            refreshPayState();
        }
    }

    @Subscribe
    public void onWindowPayFinishActivityEvent(WindowPayFinishActivityEvent event) {
        // Any posted WindowPayFinishActivityEvent closes this screen.
        MyLogger.showLogWithLineNum(Log.WARN, "onWindowPayFinishActivityEvent...");
        finish();
    }

    @Override
    protected void onPause() {
        // Stops the ticker while paused; onResume later reloads and reseeds the count, unless the
        // count had reached 0.
        payOverTimeTv.removeCallbacks(payOverTimeTask);
        if (payOverTimeTask != null) {
            payOverTimeTask.cancel();
            payOverTimeTask = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses every expiry dialog created so they do not outlive the activity, then drops
        // the EventBus registration made in init.
        if (dialogs != null && !dialogs.isEmpty()) {
            for (AlertDialog dialog : dialogs) {
                if (dialog != null)
                    dialog.dismiss();
            }
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
