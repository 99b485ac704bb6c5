/*
 * Shows a booking order's illness description and, while the order still allows it, lets the user
 * edit and submit it. callIntent packs an int flag and the order bean into the Intent. init reads
 * the bean back and picks either the editable layout or a read-only text view, setListener keeps
 * the character counter in step with typing, and commitClick posts the text with the order id. The
 * flag decides where a successful submit leads: 1 opens the booking order list and finishes the
 * activity list, and any other value just closes this screen.
 */
package com.uh.jiankangtaiyuan.news;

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

import butterknife.Bind;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.BookingOrderMain1_5;
import com.uh.jiankangtaiyuan.home.bookingorder.MyBookingOrderActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.ActivityUtil;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

/**
 * 病情描述
 */
public class ConditionDescriptionEditActivity extends BaseActivity {

    /**
     * Extra keys shared by callIntent and the reads in init, backClick and onResponse; a caller
     * that builds its own Intent must use these exact strings.
     */
    public static final String INTENT_KEY_CONDITION_DESCRIPTION = "com.uh.rdsp.ConditionDescriptionEditActivity_ConditionDescription";
    public static final String INTENT_KEY_FLAG = "com.uh.rdsp.ConditionDescriptionEditActivity_Flag";

    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.etcontent)
    EditText etcontent;
    @Bind(R.id.tvcontent)
    TextView tvcontent;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.layout_et)
    RelativeLayout layoutEt;
    private String tag = "ConditionDescriptionActivity";
    BookingOrderMain1_5.BookOrderListBean1_5 bookOrder;


    /**
     * The bean goes in as a Serializable extra, matching the getSerializableExtra read in init;
     * flag is an int, read back with default 0.
     */
    public static Intent callIntent(Context context, int flag, BookingOrderMain1_5.BookOrderListBean1_5 conditionDescription) {
        Intent intent = new Intent(context, ConditionDescriptionEditActivity.class);
        intent.putExtra(INTENT_KEY_FLAG, flag);
        intent.putExtra(INTENT_KEY_CONDITION_DESCRIPTION, conditionDescription);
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
        // If the extra is missing, bookOrder stays null and none of the visibility settings below
        // run, so the layout's own defaults stay in place.
        bookOrder = (BookingOrderMain1_5.BookOrderListBean1_5) getIntent().getSerializableExtra(INTENT_KEY_CONDITION_DESCRIPTION);
        if (bookOrder != null) {
            String dateStr = bookOrder.getSurplusdate();
            // Only state 0 with a positive remaining-day count is editable; every other state, and
            // state 0 with zero or fewer days, shows the text read-only. getSurplusdate must hold
            // an integer string, since Integer.parseInt throws otherwise; "3" opens the editor,
            // "0" does not.
            if (bookOrder.getState() == 0) {
                //剩余天数大于0
                if (Integer.parseInt(dateStr) > 0) {
                    //显示提交按钮
                    submit.setVisibility(View.VISIBLE);
                    //显示编辑页面
                    layoutEt.setVisibility(View.VISIBLE);
                    etcontent.setText(bookOrder.getIllnessdesc());
                    tvcontent.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bookOrder.getIllnessdesc())) {
                        // The counter is written only for non-empty text, e.g. a 123-character
                        // description shows "123/400"; for empty text it keeps its layout value.
                        tvNumber.setText(bookOrder.getIllnessdesc().length() + "/400");
                    }
                } else {
                    //隐藏提交按钮
                    submit.setVisibility(View.GONE);
                    //展示textview
                    layoutEt.setVisibility(View.GONE);
                    tvcontent.setText(bookOrder.getIllnessdesc());
                    tvcontent.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bookOrder.getIllnessdesc())) {
                        tvNumber.setText(bookOrder.getIllnessdesc().length() + "/400");
                    }

                }
            } else if (bookOrder.getState() == 1) {
                //隐藏提交按钮
                submit.setVisibility(View.GONE);
                //展示textview
                layoutEt.setVisibility(View.GONE);
                tvcontent.setVisibility(View.VISIBLE);
                tvcontent.setText(bookOrder.getIllnessdesc());
                if (!TextUtils.isEmpty(bookOrder.getIllnessdesc())) {
                    tvNumber.setText(bookOrder.getIllnessdesc().length() + "/400");
                }

            } else {
                //隐藏提交按钮
                submit.setVisibility(View.GONE);
                //展示textview
                layoutEt.setVisibility(View.GONE);
                tvcontent.setVisibility(View.VISIBLE);
                tvcontent.setText(bookOrder.getIllnessdesc());
                if (!TextUtils.isEmpty(bookOrder.getIllnessdesc())) {
                    tvNumber.setText(bookOrder.getIllnessdesc().length() + "/400");
                }
            }
        }


    }

    @Override
    public void setListener() {

        etcontent.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text is skipped here, but afterTextChanged always writes the counter, so
                // clearing the field still ends at "0/400".
                if (s.toString().length() > 0) {
                    tvNumber.setText(s.toString().length() + "/400");
                }
            }

            public void afterTextChanged(Editable s) {
                // At 400 characters or more a toast warns the user, but the text itself is not
                // shortened.
                if ((s.toString().length()) >= 400) {
                    UIUtil.showToast(activity, "内容已达400字");
                }
                tvNumber.setText(s.toString().length() + "/400");
            }
        });

    }

    @Override
    public void backClick(View v) {
        // Either flag value only finishes this screen.
        if (getIntent().getIntExtra(INTENT_KEY_FLAG, 0) == 1) {
            finish();
        } else {
            finish();
        }
    }

    public void commitClick(View v) {
        submitDescription();
    }

    private void submitDescription() {
        if (isNetConnectedWithHint()) {
            if (TextUtils.isEmpty(etcontent.getText().toString())) {

            }


            DebugLog.debug(tag, JSONObjectUtil.ConditionDescriptionFormBody(bookOrder.getOrderid(), etcontent.getText().toString()));
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.ConditionDescriptionFormBody(bookOrder.getOrderid(), etcontent.getText().toString()),
                    "https://health-api.example/health/app/harsUserinfo/updateillnessdesc", false) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                }

                @Override
                protected void onResponse(String m) throws Exception {
                    // A FailBody code of "1" counts as success; for any other code the server's
                    // msg is shown as a toast and the screen stays open. Any exception while
                    // parsing or navigating, including a response with no code, is caught and only
                    // logged, so no toast appears.
                    try {

                        Gson gson = new Gson();

                        FailBody failBody = gson.fromJson(m, FailBody.class);

                        if (failBody.getCode().equals("1")) {
                            // Flag 1 opens MyBookingOrderActivity with "BookingDetailActivity" set
                            // to "3" and then finishes the activities in
                            // getAppInstance().getActivityList(); otherwise only this screen
                            // closes.
                            if (getIntent().getIntExtra(INTENT_KEY_FLAG, 0) == 1) {
                                Bundle b = new Bundle();
                                b.putString("BookingDetailActivity", "3");
                                b.putString("BookingDetailActivity", "3");
                                startActivityWithBundle(MyBookingOrderActivity.class, b);
                                ActivityUtil.finishActivity(getAppInstance().getActivityList());
                            } else {
                                ConditionDescriptionEditActivity.this.finish();
                            }
                            UIUtil.showToast(ConditionDescriptionEditActivity.this.activity, failBody.getMsg());
                        } else {
                            UIUtil.showToast(ConditionDescriptionEditActivity.this.activity, failBody.getMsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.error(tag, e.getMessage());
                    }
                }
            };
            absTaskList.add(absBaseTask);
            absBaseTask.execute();

        }
    }

}
