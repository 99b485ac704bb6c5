/*
 * Offers a free travel accident insurance choice among three travel types and submits the chosen
 * one. The three startAty overloads set "fromtype" to "1", "2" or "3", and init uses it to hide
 * the header or fill it with booking or payment details. A horizontal list of three icons is
 * shown. Tapping position n submits travelTypes[n], after a one-time authorization dialog whose
 * acceptance is saved through BaseDataInfoUtil. submitInsurance posts the stored user profile plus
 * intent extras to postConfirm, and the reply either opens confirm_url in a web view or toasts its
 * message.
 */
package com.uh.rdsp.ui.insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.DateUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.SpannableUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectInsuranceTypeActivity extends BaseActivity {

    @BindView(R.id.ll_book_msg)
    LinearLayout llBookMsg;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_createdate)
    TextView tvTime;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_addr)
    TextView mtvAddr;
    @BindView(R.id.tv_idcard)
    TextView mTvIdCard;
    /**
     * The order of these icons must match travelTypes, because a click at position n submits
     * travelTypes[n]; position 0 is the aircraft icon and "飞机".
     */
    private List<Integer> iconIds;
    private InsuranceTypeAdapter adapter;
    private String[] travelTypes = {"飞机", "自驾车", "公交车"};
    private String fromType ;
    /**
     * Used only for the payment-time notice when fromtype is "3", formatting the current time as
     * year-month-day hour:minute:second.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);


    /**
     * fromtype "1" hides the header block; no order id or create time is passed.
     */
    public static void startAty(Context context,String channel_source) {
        Intent i = new Intent(context, SelectInsuranceTypeActivity.class);
        i.putExtra("visitdate", "");
        i.putExtra("channel_source", channel_source);
        i.putExtra("fromtype","1");

        context.startActivity(i);
    }

    /**
     * fromtype "2" shows a booking notice with yuyue_id as the order number and visitdate as the
     * visit time.
     */
    public static void startAty(Context context, String visitdate, String yuyue_id,String channel_source) {
        Intent i = new Intent(context, SelectInsuranceTypeActivity.class);
        i.putExtra("visitdate", visitdate);
        i.putExtra("orderid", yuyue_id);
        i.putExtra("channel_source", channel_source);
        i.putExtra("fromtype","2");

        context.startActivity(i);
    }


    /**
     * fromtype "3" shows a payment notice with orderuno and createtime, and it stores jiuzhen_time
     * under "visitdate" for submitInsurance.
     */
    public static void startAty(Context context, String jiuzhen_time, String orderuno, String createtime ,String channel_source) {
        Intent i = new Intent(context, SelectInsuranceTypeActivity.class);
        i.putExtra("visitdate", jiuzhen_time);
        i.putExtra("orderuno", orderuno);
        i.putExtra("createtime", createtime);
        i.putExtra("channel_source", channel_source);
        i.putExtra("fromtype","3");

        context.startActivity(i);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_insurance_type);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("免费领取保险");
        fromType = getIntent().getStringExtra("fromtype");

        // A missing or unknown fromtype matches no branch, so llBookMsg keeps the visibility set
        // in the layout.
        if ("1".equals(fromType)){
            llBookMsg.setVisibility(View.GONE);
        }else  if ("2".equals(fromType)){
            llBookMsg.setVisibility(View.VISIBLE);
            tvNotice.setText("预约成功");
            tvOrderNum.setText("预约号："+getIntent().getStringExtra("orderid"));
            tvTime.setText("就诊时间："+getIntent().getStringExtra("visitdate"));
        }else  if ("3".equals(fromType)){
            llBookMsg.setVisibility(View.VISIBLE);

            // The payment time shown is the device's current time, not the createtime extra.
            tvNotice.setText("您已于"+dateFormat.format(new Date())+"支付成功");
            tvOrderNum.setText("订单号："+getIntent().getStringExtra("orderuno"));
            tvTime.setText("创建时间："+getIntent().getStringExtra("createtime"));
        }



        iconIds = new ArrayList<>();
        iconIds.add(R.drawable.aircraft);
        iconIds.add(R.drawable.private_car);
        iconIds.add(R.drawable.bus);

        adapter = new InsuranceTypeAdapter(iconIds);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        // The click listener is attached as an item touch listener; position indexes both the
        // adapter data and travelTypes.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only a stored value of "1" counts as granted, and any other or unset value shows
                // the dialog. "允许" saves "1" and then submits, so later taps skip the dialog,
                // while "拒绝" submits nothing.
                if (!"1".equals(BaseDataInfoUtil.getThirdAuthorization(activity))) {
                    AlertDialog alertDialog = new AlertDialog(activity).builder().setTitle("授权申请")
                            .setMsg(getString(R.string.insurance_authorization))
                            .setNegativeButton("拒绝");
                    alertDialog.setPositiveButton("允许", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseDataInfoUtil.putThirdAuthorization(activity, "1");
                            // position is final so this inner listener can capture it and submit
                            // the type tapped before the dialog opened.
                            submitInsurance(travelTypes[position]);
                        }
                    }).show();
                } else {
                    submitInsurance(travelTypes[position]);
                }

            }
        });

        mTvTip.setText(SpannableUtil.getColorAndStyleText(activity, "选择以下三个红包领取最高100万交通意外保险",
                R.style.activity_insurance_type_tip, 12, 16));

        mTvName.setText(BaseDataInfoUtil.getUserName(activity));
        mTvSex.setText(BaseDataInfoUtil.getUserSex(activity));
        mTvPhone.setText(BaseDataInfoUtil.getUserPhone(activity));
        // Shows today's date, not the visit date from the intent.
        mTvDate.setText(DateUtil.date2Str(Calendar.getInstance().getTime(), "yyyy年MM月dd日"));
        mtvAddr.setText(BaseDataInfoUtil.getUserAddr(activity));
        mTvIdCard.setText(BaseDataInfoUtil.getUserIdCard(activity));


    }

    /**
     * Raw-typed adapter whose items are drawable resource ids, one per travel type.
     */
    class InsuranceTypeAdapter extends BaseQuickAdapter {

        public InsuranceTypeAdapter(List<Integer> data) {
            super(R.layout.adapter_insurance_type, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            // Each item is expected to be an Integer resource id from iconIds.
            setTypeIcon(holder, (Integer) item);
        }

        protected void setTypeIcon(BaseViewHolder holder, Integer iconId) {
            holder.setImageDrawable(R.id.iv_type, ContextCompat.getDrawable(activity, iconId));
        }
    }

    /**
     * Builds the request from profile values read through BaseDataInfoUtil at call time, plus
     * channel_source and visitdate from the launch intent, then posts it to postConfirm off the
     * main thread.
     */
    private void submitInsurance(final String travelType) {
        JsonObject request = new JsonObject();
        request.addProperty("name", BaseDataInfoUtil.getUserName(activity));
        request.addProperty("mobile", BaseDataInfoUtil.getUserPhone(activity));
        request.addProperty("idno", BaseDataInfoUtil.getUserIdCard(activity));
        request.addProperty("userid", BaseDataInfoUtil.getUserId(activity));
        request.addProperty("travel", travelType);
        request.addProperty("channel_source", getIntent().getStringExtra("channel_source"));
        request.addProperty("visitdate", getIntent().getStringExtra("visitdate"));
        AgentClient.createService(InterfaceService.class).postConfirm(request.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object data) {
                        handleConfirm((JsonObject) data);
                    }

                    public void handleConfirm(JsonObject data) {
                        // confirm_url takes priority over message; a reply with neither shows
                        // nothing.
                        if (data.has("confirm_url")) {
                            String url = JsonUtils.getString(data, "confirm_url");
                            SelectInsuranceTypeActivity.this.startActivity(SimpleWebViewWithCloseActivity.getIntent(
                                    SelectInsuranceTypeActivity.this.activity, url, "详情"));
                        } else if (data.has("message")) {
                            UIUtil.showToast(SelectInsuranceTypeActivity.this.activity, JsonUtils.getString(data, "message"));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        UIUtil.showToast(SelectInsuranceTypeActivity.this.activity, message);
                    }
                });
    }


    @OnClick(R.id.tv_skip)
    public void skipClick() {
        // Skipping only closes this screen and submits nothing.
        finish();

    }
}
