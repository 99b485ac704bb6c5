/*
 * Shows the illness description of a BookingOrder passed as a Parcelable extra and lets the user
 * edit and submit it only when the order is in state 0 with a positive surplusdate. init chooses
 * between the editable field with its submit button and a read-only text view. setListener keeps
 * the "n/400" counter current as the user types, and commitClick sends the order id and text to
 * the server. After a successful submit the INTENT_KEY_FLAG extra decides the exit: flag 1 opens
 * MyBookingOrderActivity and finishes the activities in the app's activity list, while any other
 * value returns RESULT_OK to the caller.
 */
package com.uh.rdsp.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 编辑病情描述界面
 */
public class ConditionDescriptionEditActivity extends BaseActivity {
    private static final String TAG = ConditionDescriptionEditActivity.class.getSimpleName();
    /**
     * Extra keys written by callIntent and read in init and handleSubmitResult; the order itself
     * is stored under the ConditionDescription key.
     */
    public static final String INTENT_KEY_FLAG = "flag";
    public static final String INTENT_KEY_CONDITION_DESCRIPTION = "ConditionDescription";
    @BindView(R.id.etcontent)
    EditText etcontent;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.layout_et)
    RelativeLayout layoutEt;
    @BindView(R.id.tvcontent)
    TextView tvcontent;

    /**
     * Read in init and used again by submitDescription for the order id; if the extra is absent it
     * stays null and init leaves every view at its layout defaults.
     */
    BookingOrder bookingOrder;

    /**
     * Pass flag 1 to go on to the booking-order list after submitting; any other value returns
     * RESULT_OK to the caller.
     */
    public static Intent callIntent(Context context, int flag, BookingOrder bookingOrder) {
        Intent intent = new Intent(context, ConditionDescriptionEditActivity.class);
        intent.putExtra(INTENT_KEY_FLAG, flag);
        intent.putExtra(INTENT_KEY_CONDITION_DESCRIPTION, bookingOrder);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_conditioneditdescription);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        bookingOrder = getIntent().getParcelableExtra(INTENT_KEY_CONDITION_DESCRIPTION);
        if (bookingOrder != null) {

            //surplusdate 大于 0 时才可编辑提交
            String surplusdate = bookingOrder.getSurplusdate();
            // Only state 0 can become editable. States 1 and all others take the same read-only
            // path, the text view showing the description with the submit button hidden.
            if (bookingOrder.getState() == 0) {
                // surplusdate must hold a decimal integer or parseInt throws; for example, "3"
                // allows editing, while "0" or "-1" shows the read-only view.
                if (Integer.parseInt(surplusdate) > 0) {
                    //显示对应文字，可编辑(提交)
                    submit.setVisibility(View.VISIBLE);
                    layoutEt.setVisibility(View.VISIBLE);
                    // Prefills the editor with the stored description so the user edits it rather
                    // than retyping it.
                    etcontent.setText(bookingOrder.getIllnessdesc());
                    tvcontent.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bookingOrder.getIllnessdesc())) {
                        // Seeds the counter from the stored text, for example 25 characters gives
                        // "25/400"; an empty description leaves the layout's default.
                        tvNumber.setText(bookingOrder.getIllnessdesc().length() + "/400");
                    }

                } else {
                    // 显示对应文字，不可编辑
                    submit.setVisibility(View.GONE);
                    layoutEt.setVisibility(View.GONE);
                    tvcontent.setText(bookingOrder.getIllnessdesc());
                    tvcontent.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bookingOrder.getIllnessdesc())) {
                        tvNumber.setText(bookingOrder.getIllnessdesc().length() + "/400");
                    }
                }
            } else if (bookingOrder.getState() == 1) {
                //显示对应文字，不可编辑
                submit.setVisibility(View.GONE);
                layoutEt.setVisibility(View.GONE);
                tvcontent.setVisibility(View.VISIBLE);
                tvcontent.setText(bookingOrder.getIllnessdesc());
                if (!TextUtils.isEmpty(bookingOrder.getIllnessdesc())) {
                    tvNumber.setText(bookingOrder.getIllnessdesc().length() + "/400");
                }
            } else {
                //显示对应文字，不可编辑
                submit.setVisibility(View.GONE);
                layoutEt.setVisibility(View.GONE);
                tvcontent.setVisibility(View.VISIBLE);
                tvcontent.setText(bookingOrder.getIllnessdesc());
                if (!TextUtils.isEmpty(bookingOrder.getIllnessdesc())) {
                    tvNumber.setText(bookingOrder.getIllnessdesc().length() + "/400");
                }
            }
        }

    }

    @Override
    public void setListener() {
        etcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips empty text; afterTextChanged below still runs, so clearing the field shows
                // "0/400".
                if (s.toString().length() > 0) {
                    tvNumber.setText(s.toString().length() + "/" + 400);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a toast is shown, on every change at or over 400 characters; this watcher
                // does not trim the text.
                if (s.toString().length() >= 400) {
                    UIUtil.showToast(activity, "内容已达" + 400 + "字");
                }
                tvNumber.setText(s.toString().length() + "/" + 400);
            }
        });
    }

    @Override
    public void backClick(View backImg) {
        finish();
    }

    /**
     * 提交病情描述
     */
    public void commitClick(View view) {
        submitDescription();
    }

    private void submitDescription() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Sends the order id together with the editor's current text.
        String formBody = JSONObjectUtil.ConditionDescriptionFormBody(bookingOrder.getOrderid(),
                etcontent.getText().toString());
        AgentClient.createService(InterfaceService.class)
                .updateillnessdesc(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {

                    @Override
                    public void onSuccess(Object t) {
                        // The success payload is cast to String; the same string is passed to
                        // handleSubmitResult.
                        String result = (String) t;
                        handleSubmitResult(result);
                    }

                    @Override
                    public void onFinallyProcess(String msg) {
                        // Shows the server's message as a toast through onFinallyProcess.
                        UIUtil.showToast(activity, msg);
                    }

                    public void handleSubmitResult(String s) {
                        // The flag comes from the launching Intent, defaulting to 0, so a missing
                        // flag takes the return-to-caller path.
                        int flag = getIntent().getIntExtra(INTENT_KEY_FLAG, 0);
                        if (flag == 1) {
                            Bundle bundle = new Bundle();
                            // The booking-order list receives "3" under the key
                            // "BookingDetailActivity" in its bundle.
                            bundle.putString("BookingDetailActivity", "3");
                            bundle.putString("BookingDetailActivity", "3");
                            startActivityWithBundle(MyBookingOrderActivity.class, bundle);
                            // Closes the activities held in the application's activity list after
                            // the booking-order list has been started.
                            ActivityUtil.finishActivity(getAppInstance().getActivityList());

                        } else {
                            //页面传回为空
                            Intent intent = new Intent();
                            // The empty result Intent carries no data; the caller learns of
                            // success from RESULT_OK alone.
                            ConditionDescriptionEditActivity.this.setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

}
