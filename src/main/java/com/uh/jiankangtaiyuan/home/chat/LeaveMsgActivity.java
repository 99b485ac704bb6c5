/*
 * Shows the message thread for one doctor's order. init reads the doctor bean and image from the
 * intent, fills the header panel, attaches LeaveMsgAdapter to messages and loads page 1. Each
 * pull-to-refresh waits one second, advances page and loads again. A page that arrives is appended
 * to messages and the whole list is re-sorted; a page that does not arrive steps page back.
 * sendClick posts the typed text and, on a success code, appends a local copy. Loading and sending
 * share the absBaseTask field, and each calls stop() before replacing it.
 */
package com.uh.jiankangtaiyuan.home.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.AfterAdvisoryItemBean;
import com.uh.jiankangtaiyuan.bean.LeaveRecordBean;
import com.uh.rdsp.LeaveMessage;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.mycenter.adapter.LeaveMsgAdapter;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DateUtil;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.StateUtil;
import com.uh.rdsp.util.UIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class LeaveMsgActivity extends BaseActivity {
    private final static String TAG = LeaveMsgActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvname)
    TextView tvname;
    @BindView(R.id.tvtype)
    TextView tvtype;
    @BindView(R.id.tvstate)
    TextView tvstate;
    @BindView(R.id.tvdate)
    TextView tvdate;
    @BindView(R.id.iv_fold)
    ImageView ivFold;
    @BindView(R.id.tvfrom)
    TextView tvfrom;
    @BindView(R.id.tvbqms)
    TextView tvbqms;
    @BindView(R.id.layout_bqms)
    LinearLayout layoutBqms;
    @BindView(R.id.layout_tip)
    RelativeLayout layoutTip;
    @BindView(R.id.thread_view)
    View threadView;
    /**
     * Read from the "DOCTOR" extra in init; every header text and both requests read their values
     * from it.
     */
    AfterAdvisoryItemBean.ResultEntity.ResultEntityBean doctor;
    String doctorImage;
    private String inputText;
    /**
     * Starts at 1, and each pull-to-refresh advances it before the next load; a load whose page
     * does not arrive steps it back, so the next refresh asks for that page again.
     */
    private int page = 1;
    private LeaveMsgAdapter adapter;
    /**
     * The adapter gets this same list, and every setList call passes it again. It collects all
     * arrived pages plus locally added sent messages.
     */
    private List<LeaveMessage> messages = new ArrayList<>();

    /**
     * Starts false; unfoldClick flips it, and true shows layoutBqms with the l_unflod icon while
     * false hides it.
     */
    private boolean bqmsFolded = false;//病情描述是否展开


    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_newchat);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        doctor = (AfterAdvisoryItemBean.ResultEntity.ResultEntityBean) getIntent().getSerializableExtra("DOCTOR");
        doctorImage = getIntent().getStringExtra("DOCTOR_IMAGE");
        title.setText(doctor.getDoctorname() + "医生");
        tvname.setText(doctor.getUsername());
        tvdate.setText(doctor.getVisitdate());
        // Hospital and department are separated by two tab characters.
        tvfrom.setText(doctor.getHospitalname() + "\t\t" + doctor.getDeptname());
        tvstate.setText(StateUtil.getState(doctor.getState()));
        tvtype.setText(doctor.getRaturetype());
        threadView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 关闭硬件加速
        // 240 of the 0–255 alpha range leaves both overlay panels almost opaque.
        layoutBqms.getBackground().setAlpha(240);
        layoutTip.getBackground().setAlpha(240);
        // Null or empty descriptions both fall back to the placeholder text.
        if(!TextUtils.isEmpty(doctor.getIllnessdesc())){
            tvbqms.setText(doctor.getIllnessdesc());
        }else{
            tvbqms.setText("暂无病情描述");
        }
        adapter = new LeaveMsgAdapter(activity, listview, messages, doctorImage);
        listview.setAdapter(adapter);
        loadMessages();
    }

    public void back(View view) {
        // The keyboard is hidden before finish() while the focused view's window token can still
        // be read.
        closeInput();
        finish();
    }

    /**
     * 关闭输入
     */
    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide from, so nothing happens.
        if (imm != null) {
            if(getCurrentFocus() != null){
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    public void unfoldClick(View view) {
        //折叠展开
        bqmsFolded = !bqmsFolded;
        if (bqmsFolded) {
            ivFold.setImageResource(R.drawable.l_unflod);
            layoutBqms.setVisibility(View.VISIBLE);
        } else {
            ivFold.setImageResource(R.drawable.l_fold);
            layoutBqms.setVisibility(View.GONE);
        }
    }

    public void sendClick(View view) {
        //发送信息
        inputText = etSendmessage.getText().toString();
        // Only null or zero-length text is refused; text of spaces alone is sent.
        if (!TextUtils.isEmpty(inputText)) {
            sendMessage();
        } else {
            UIUtil.showToast(activity, "消息不能为空");
        }
    }

    public void contactInfoClick(View view) {
        //联系方式
        mSharedPrefUtil.putString("doctorid", doctor.getDoctoruid());
        mSharedPrefUtil.commit();

        Bundle bundle = new Bundle();
        // The extra's value names this screen as the one that opened DoctorMainActivity.
        bundle.putString("DoctorDetaileActivity", "LeaveMsgActivity");

        startActivityWithBundle(DoctorMainActivity.class, bundle);
        finish();
    }


    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After one second, page goes up and the next page is requested. The spinner is
                // cleared right after the request starts, without waiting for the response. E.g.
                // the first refresh asks for page 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        loadMessages();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    private void loadMessages() {
        try {
            DebugLog.debug(TAG, JSONObjectUtil.LeaveMsgFormBody(doctor.getOrderid(), page));
            if (isNetConnectedWithHint()) {
                // absBaseTask is shared with sendMessage, so a load and a send replace each other
                // in this field.
                stop();
                absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.LeaveMsgFormBody(doctor.getOrderid(), page), "https://api.example/health/doctor/queryfriendsnotice", false) {
                    // One flag per request, so a late answer to an earlier request cannot mark a
                    // later one as arrived.
                    private boolean pageArrived;

                    @Override
                    protected void onResponse(String resultJson) throws Exception {
                        try {
                            // The code is parsed with org.json only for logging. A body that is
                            // not a JSON object throws here, is caught below, and leaves
                            // pageArrived false.
                            String code = ((JSONObject) new JSONTokener(resultJson).nextValue()).getString("code");
                            DebugLog.debug(TAG, code);
                            LeaveRecordBean bean = new Gson().fromJson(resultJson, LeaveRecordBean.class);
                            DebugLog.debug(TAG, bean.getCode() + "");
                            if (bean.getCode() == 1) {
                                // New entries are appended and the whole list is then sorted by
                                // LeaveMessage's ordering, so the order shown does not depend on
                                // the order pages arrive in.
                                messages.addAll(bean.getResult().getResult());
                                pageArrived = true;
                                if(messages != null){
                                    if(messages.size()>0){
                                        Collections.sort(messages);
                                    }
                                }
                                adapter.setList(messages);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs whether parsing succeeded or not, because the catch above swallows
                        // the exception.
                        LeaveMsgActivity.this.stop();
                    }

                    @Override
                    protected void doOnFinallyBlock() {
                        // A failed or refused page is asked for again by the next refresh.
                        if (!pageArrived) {
                            stepPageBack();
                        }
                    }
                };
                absTaskList.add(absBaseTask);
                absBaseTask.execute();
            } else {
                // With no network no request is made, so the page number is undone at once. E.g. a
                // refresh that raised page to 3 brings it back to 2.
                stepPageBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * After a load that brought no page, so the next refresh asks for the same page again.
     */
    private void stepPageBack() {
        // Never goes below 1, so a failed first load keeps page at 1.
        if (page > 1) {
            page--;
        }
    }

    private void sendMessage() {
        if (isNetConnectedWithHint()) {
            stop();
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.LeaveMsgAddFormBody(inputText, doctor.getOrderid(), doctor.getUsername()), "https://api.example/health/app/friendsNotice/add", false) {
                @Override
                protected void onResponse(String resultJson) throws Exception {
                    String code = ((JSONObject) new JSONTokener(resultJson).nextValue()).getString("code");
                    DebugLog.debug(TAG, code);
                    LeaveRecordBean bean = new Gson().fromJson(resultJson, LeaveRecordBean.class);
                    DebugLog.debug(TAG, bean.getCode() + "");
                    if (bean.getCode() == 1) {
                        // The input is cleared only after the server reports success, so a failed
                        // send keeps the text for another try.
                        etSendmessage.setText(null);
                        // The local copy is marked type 1, carries the sent text, and is stamped
                        // with the device's current time in "yyyy-MM-dd HH:mm:ss SSS" form.
                        LeaveRecordBean.ResultEntity.ResultEntityBean msg = new LeaveRecordBean.ResultEntity.ResultEntityBean();
                        msg.setType(1);
                        msg.setContent(inputText);
                        msg.setUsername(msg.getUsername());
                        msg.setCreatedate(DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS"));
                        // Appended at the end without re-sorting; the next loaded page sorts the
                        // whole list again.
                        messages.add(msg);
                        adapter.setList(messages);
                    }
                }
            };
            absTaskList.add(absBaseTask);
            absBaseTask.execute();
        }
    }
}
