/*
 * Shows one payment order found from the scanned text passed in the "result" extra, and lets the
 * user pay it or cancel it. Each onResume runs loadData, which checks the network and the text
 * before requestDetails posts the text with the user id. A successful reply is parsed into
 * orderDetails, which bindDetails and updateButtons render and which both button listeners read
 * later. An error reply with code 3 hands the raw reply to PayCheckDetailListActivity instead. The
 * screen closes itself after a successful cancel, on a FinishActivityEvent with code 1, and on any
 * WindowPayFinishActivityEvent posted through EventBus.
 */
package com.uh.rdsp.ui.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.uh.rdsp.bean.pay.PayOrderDetails;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.common.event.FinishActivityEvent;
import com.uh.rdsp.common.event.WindowPayFinishActivityEvent;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.PayClient;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.MoneyUtil;
import com.uh.rdsp.util.PayStateUtil;
import com.uh.rdsp.util.ScrollLinearLayoutManager;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayCheckDetailActivity extends PayBaseActivity {

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_paycheckdetial);
    }

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.base_empty_view_id)
    TextView emptyViewTv;

    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.content_orderno)
    TextView content_orderno;
    @BindView(R.id.content_createdate)
    TextView content_createdate;
    @BindView(R.id.content_create_list_time)
    TextView content_create_list_time;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalprice;
    @BindView(R.id.content_paydate)
    TextView content_paydate;
    @BindView(R.id.content_state)
    TextView content_state;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content_price)
    TextView content_price;
    @BindView(R.id.content_item)
    TextView content_item;
    @BindView(R.id.content_hospitalname)
    TextView content_hospitalname;
    @BindView(R.id.paynow)
    Button paynow;
    @BindView(R.id.backPay)
    TextView backPay;
    /**
     * content_flownum shows getFlownumber and content_check_number shows getHisflowcode;
     * updateButtons decides which of these rows are visible for each order state.
     */
    @BindView(R.id.content_flownum)
    TextView content_flownum;
    @BindView(R.id.content_check_number)
    TextView content_check_number;

    @Override
    protected void init(Bundle savedInstanceState) {  //recyclerview

        // The isRegistered guard keeps a second run of init from registering twice; registration
        // is what delivers the two @Subscribe events at the bottom of the class.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // scanText is read once here; loadData treats a null or empty value as nothing to look up
        // and shows the empty view without making a request.
        scanText=getIntent().getStringExtra("result");
        ScrollLinearLayoutManager mLayoutManager = new ScrollLinearLayoutManager(this);
        mLayoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        mRecyclerView.addItemDecoration(decoration);
        // The adapter is created once here and refilled by bindDetails after each successful load.
        detailAdapter=new DetailAdapter();
        mRecyclerView.setAdapter(detailAdapter);
    }

    /**
     * Builds the divider drawn between item rows, using the main_bg colour.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerViewDivider.Builder(this)
                .setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1.0F)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in init fetches the order again each time the screen comes
        // back, for example after returning from ConfirmPayActivity, so the rows and buttons
        // follow the latest reply.
        loadData();
    }

    /**
     * Three outcomes: no network shows the error view, whose click retries through
     * onClickErrorView; no scan text shows the empty view; otherwise all views are hidden while
     * requestDetails runs, and its callbacks pick the view to show.
     */
    private void loadData() {
        //判断网络
        if (isNetConnectedWithHint() == false) {
            showErrorView();
        } else {
            if(TextUtils.isEmpty(scanText)){
                showEmptyView();
            }else {
                hideAllView();
                requestDetails();
            }
        }
    }

    /**
     * Null until the first successful reply; both button listeners check it and its details and
     * order uno before acting.
     */
    private PayOrderDetails  orderDetails;

    @Override
    protected void setListener() {

        paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a reply with a non-null order uno has been stored do nothing.
                if(orderDetails!=null&&orderDetails.getDetails()!=null&&orderDetails.getDetails().getOrderuno()!=null)
                    startActivity(ConfirmPayActivity.callIntent(activity, orderDetails,null,true));
            }
        });
        backPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the pay button, because the refund request needs the order uno.
                if(orderDetails==null||orderDetails.getDetails()==null||orderDetails.getDetails().getOrderuno()==null){
                    return;
                }
                new AlertDialog(activity).builder().setTitle("提示").setMsg("确定要取消预约单")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消退款
                                String json = PayRequestUtil.refund(orderDetails.getDetails().getOrderuno(), 1);
                                // Sends the order uno with stype 1, built by
                                // PayRequestUtil.refund. On success the user sees a toast and the
                                // screen closes; on error only the message is shown and the page
                                // stays as it is.
                                PayClient.createService(InterfaceService.class)
                                        .refund(json.toString())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new JsonSubscriber(activity, true) {
                                            @Override
                                            public void onSuccess(JsonObject resultJsonObject) {
                                                UIUtil.showToast(activity,"取消成功",true);
                                                finish();
                                            }

                                            @Override
                                            public void onError(String errorMsg) {
                                                UIUtil.showToast(activity,errorMsg);

                                            }
                                        });
                            }
                        }).setNegativeButton("返回").show();
            }
        });

    }

    private BaseQuickAdapter detailAdapter;

    private String scanText;

    /**
     * The request body holds the scan text and the current user id; the reply is handled on the
     * main thread by the callbacks below.
     */
    private void requestDetails() {
        String json = PayRequestUtil.sendScanText(scanText, BaseDataInfoUtil.getUserId(activity));
        PayClient.createService(InterfaceService.class)
                .sendScanText(json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject resultJsonObject) {
                        // The order sits under the reply's "result" member, and Gson maps it onto
                        // PayOrderDetails; a reply whose details part is null shows the empty view
                        // instead of a half-filled page.
                        JsonObject jobj = resultJsonObject.get("result").getAsJsonObject();
                        Gson gson = new Gson();
                        orderDetails = gson.fromJson(jobj, PayOrderDetails.class);
                        MyLogger.showLogWithLineNum(Log.DEBUG,orderDetails.toString());
                        if (orderDetails.getDetails() != null) {
                            showDetails(orderDetails.getDetails());
                            showContentView();
                        } else {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onFinallyProcess(String finallyMsg) {

                    }
                    @Override
                    public void onError(int code,String errorMsg,JsonObject jsonObj) {
                        // Code 0 reuses the empty view to show the server message with the
                        // watermark picture above it. Code 3 forwards the whole reply object as
                        // text to PayCheckDetailListActivity, which reads its "result" member as
                        // an array, and closes this screen. Any other code changes nothing on
                        // screen here.
                        if (code == 0) {
                            emptyViewTv.setCompoundDrawablesWithIntrinsicBounds(0,
                                    R.drawable.watermark_marketers, 0, 0);
                            emptyViewTv.setText(errorMsg);
                            showEmptyView();
                        }

                        if(code==3){
                            PayCheckDetailListActivity.start(PayCheckDetailActivity.this,jsonObj.toString());
                            finish();
                        }
                    }
                });
    }

    //bindview
    private void showDetails(PayOrderDetails.DetailsEntity details ) {
        // Text is set on every row first; updateButtons then decides from the order state which
        // rows and buttons are visible.
        bindDetails(details);

        updateButtons(details);
    }



    /**
     * Each row is formatted from a string resource with the value, or with the temporary_no_msg
     * placeholder when the value is empty. The six rows set through setStyledText style only the
     * part from a fixed offset to the end; the other five are set as plain text.
     */
    private void bindDetails(final PayOrderDetails.DetailsEntity details) {

        name.setText(details.getName());

        String string;
        if (!TextUtils.isEmpty(details.getOrderuno())){
            string=getString(R.string.pay_order_num_2_append, details.getOrderuno());
        }else {
            string = getString(R.string.pay_order_num_2_append, getString(R.string.temporary_no_msg));

        }
        // Only characters from offset 4 to the end take style13. With a 14-character string that
        // is characters 4 to 13, and the first four keep the TextView's own look; the later styled
        // rows start at 5.
        setStyledText(orderid,string,4,string.length(),R.style.style13);

        if (!TextUtils.isEmpty(details.getTime()))
            string = getString(R.string.paymsg_create_list_time_append, details.getTime());
        else
             string = getString(R.string.paymsg_create_list_time_append, getString(R.string.temporary_no_msg));
        setStyledText(content_create_list_time,string,5,string.length(),R.style.style13);


        if (!TextUtils.isEmpty(details.getHospname()))
            string = getString(R.string.paymsg_collection_hospital_append, details.getHospname());
        else
            string = getString(R.string.paymsg_collection_hospital_append,getString(R.string.temporary_no_msg));
        setStyledText(content_hospitalname,string,5,string.length(),R.style.style13);


        if (!TextUtils.isEmpty(details.getTitle()))
            string = getString(R.string.paymsg_pay_items_append, details.getTitle());
        else
             string = getString(R.string.paymsg_pay_items_append, getString(R.string.temporary_no_msg));
        setStyledText(content_item,string,5,string.length(),R.style.style13);

        // tprice is converted with MoneyUtil.fen2Yuan and prefixed with money_symbol; this row
        // uses style10 instead of style13.
        if (!TextUtils.isEmpty(details.getTprice()))
            string = getString(R.string.paymsg_pay_money_append, getString(R.string.money_symbol) + MoneyUtil.fen2Yuan(details.getTprice()));
        else
            string = getString(R.string.paymsg_pay_money_append,getString(R.string.temporary_no_msg));
        setStyledText(content_price,string,5,string.length(),R.style.style10);

        // The state has no empty check; PayStateUtil.getState turns the numeric state into the
        // label, and this row uses style12.
        string=getString(R.string.paymsg_pay_status_append, PayStateUtil.getState(details.getState(), activity));
        setStyledText(content_state,string,5,string.length(),R.style.style12);


        if (!TextUtils.isEmpty(details.getHisflowcode()))
            string = getString(R.string.paymsg_flow_number_append, details.getHisflowcode());
        else
            string = getString(R.string.paymsg_flow_number_append,getString(R.string.temporary_no_msg));
        content_check_number.setText(string);


        if (!TextUtils.isEmpty(details.getThirdpayorderno()))
            string = getString(R.string.paymsg_transaction_number_append, details.getThirdpayorderno());
        else
            string = getString(R.string.paymsg_transaction_number_append,getString(R.string.temporary_no_msg));
        content_orderno.setText(string);


        if (!TextUtils.isEmpty(details.getFlownumber()))
            string = getString(R.string.paymsg_check_number_append, details.getFlownumber());
        else
            string = getString(R.string.paymsg_check_number_append,getString(R.string.temporary_no_msg));
        content_flownum.setText(string);

        if (!TextUtils.isEmpty(details.getCreatetime()))
            string = getString(R.string.pay_create_time_append, details.getCreatetime());
        else
            string = getString(R.string.pay_create_time_append,getString(R.string.temporary_no_msg));
        content_createdate.setText(string);


        if (!TextUtils.isEmpty(details.getPaytime()))
            string = getString(R.string.paymsg_pay_time_append, details.getPaytime());
        else
            string =getString(R.string.paymsg_pay_time_append,getString(R.string.temporary_no_msg));
        content_paydate.setText(string);

        // Clearing before addData replaces the item list instead of appending to it, so a reload
        // on resume does not repeat rows.
        detailAdapter.getData().clear();
        detailAdapter.addData(details.getOrderdetail());

        // The total line is built from a fixed label and ¥, not from string resources.
        mTvTotalprice.setText("总价：¥" + MoneyUtil.fen2Yuan(details.getTprice()));
    }

    /**
     * Applies a TextAppearanceSpan from start up to end (exclusive) on a SpannableString of the
     * text. start must not exceed the string's length, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private void setStyledText(TextView textView,String string,int start,int end,int style) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new TextAppearanceSpan(this, style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Both buttons are hidden first, so only the state branches below can show one, and backPay is
     * not shown again in this method. State 1 hides the transaction and flow rows and shows paynow
     * labelled pay_btn. State 4 shows those rows and paynow labelled re_pay_btn. Every other value
     * shows the rows and leaves both buttons hidden.
     */
    private void updateButtons(PayOrderDetails.DetailsEntity details) {
        ViewUtil.hideView(backPay, true);
        ViewUtil.hideView(paynow, true);
        switch (details.getState()) {
            case 1:
                ViewUtil.hideView(content_orderno, true);
                ViewUtil.hideView(content_flownum, true);
                paynow.setText(getString(R.string.pay_btn));
                ViewUtil.showView(paynow);
                break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 98:
            case 99:
            // The listed states share the default branch, so any unlisted state is handled exactly
            // like them.
            default:
                ViewUtil.showView(content_orderno);
                ViewUtil.showView(content_flownum);
                break;
            case 4:
                ViewUtil.showView(content_orderno);
                ViewUtil.showView(content_flownum);
                paynow.setText(getString(R.string.re_pay_btn));
                ViewUtil.showView(paynow);
                break;

        }

        // The check-number row is hidden for states 1 and 4, the same two states that show paynow.
        if (details.getState() == 1 || details.getState() == 4) {
            ViewUtil.hideView(content_check_number, true);
        } else {
            ViewUtil.showView(content_check_number);
        }
    }

    /**
     * Fills each adapter_pay_check_detail row from one order item: the name, the money with a ¥
     * prefix, and the unit price times the count in brackets. For example, nprice 12 and num 3
     * give "（¥12×3)". These values are shown as received, without fen2Yuan.
     */
    class DetailAdapter extends BaseQuickAdapter<PayOrderDetails.OrderdetailBean,BaseViewHolder>{

        public DetailAdapter(){
            super(R.layout.adapter_pay_check_detail);
        }
        @Override
        protected void convert(BaseViewHolder helper, PayOrderDetails.OrderdetailBean item) {
            convertDetailItem(helper,item);
        }

        protected void convertDetailItem(BaseViewHolder helper, PayOrderDetails.OrderdetailBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_price, "¥"+item.getMoney());
            helper.setText(R.id.tv_unit,"（¥"+item.getNprice()+"×"+item.getNum()+")");
        }


    }

    @Nullable
    @Override
    protected String getTitleString() {
        return "支付信息";
    }

    /**
     * Tapping the error view retries the whole loadData path, including the network check.
     */
    @Override
    public void onClickErrorView() {
        loadData();

    }



    /**
     * Only code 1 closes this screen; events with other codes are ignored.
     */
    @Subscribe
    public void onFinishActivityEvent(FinishActivityEvent event) {
        if (event.getCode() == 1)
            finish();
    }



    /**
     * Any WindowPayFinishActivityEvent closes this screen, whatever it carries.
     */
    @Subscribe
    public void onWindowPayFinishActivityEvent(WindowPayFinishActivityEvent event) {
        MyLogger.showLogWithLineNum(Log.WARN, "onWindowPayFinishActivityEvent...");
        finish();
    }

}
