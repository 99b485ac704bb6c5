/*
 * Lets a user rate a booked visit with five star bars, write a visit reason and a comment, and
 * submit them. init reads the order from the intent and finds the views. submitClick runs
 * submitComment, which checks the two text fields and the network. It then builds a JSON body from
 * the stored user id, the order's doctor id and order id, the five ratings and both texts, and
 * runs it as an AbsBaseTask. A reply with code "1" shows a toast and closes the screen.
 */
package com.uh.rdsp.ui.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressLint("ShowToast")
public class DiscussDoctorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used only as the DebugLog tag in submitComment.
     */
    private final String tag = "DiscussDoctorActivity";

    @Override
    protected void setContentView() {
        // Keeps the soft keyboard hidden when the screen opens, even though it holds two edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_discussdoctor);
    }

    /**
     * Both methods ignore their View argument.
     */
    public void submitClick(View v) {
        submitComment();
    }
    public void back(View v){
        finish();
    }

    private EditText noShareEdit,reasonEdit;
    private RatingBar hosEnvironmentBar, guidServiceBar, waitTimeBar, treatmentBar, docAttitudeBar;
    /**
     * Refreshed from the edit fields on each submit. The request body reads reasonEdit again
     * instead of reason, while comment is passed as stored.
     */
    private String comment,reason ;
    private BookingOrder bookNoShared;

    @Override
    public void init(Bundle savedInstanceState) {
        // The order is read under the key "BookOrderListBean1_5", so callers must use that key.
        // submitComment dereferences it, so it must not be null.
        bookNoShared = getIntent().getParcelableExtra("BookOrderListBean1_5");
        noShareEdit = (EditText) findViewById(R.id.ed_noshare);
        reasonEdit= (EditText) findViewById(R.id.ed_reason);
        // 医院环境、导医服务、候诊时间、治疗效果、医生态度 各一项评分
        hosEnvironmentBar = (RatingBar) findViewById(R.id.rating_hos_environment);
        guidServiceBar = (RatingBar) findViewById(R.id.rating_guidservice);
        waitTimeBar = (RatingBar) findViewById(R.id.rating_waittime);
        treatmentBar = (RatingBar) findViewById(R.id.rating_treatment);
        docAttitudeBar = (RatingBar) findViewById(R.id.rating_doc_attitude);
    }

    /**
     * Both are empty, so this class registers no listeners and handles no clicks through onClick.
     */
    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Checks the reason first, and only the reason gets an inline error. TextUtils.isEmpty tests
     * only length, so text of only spaces passes.
     */
    private void submitComment() {
        comment = noShareEdit.getText().toString() ;
        reason = reasonEdit.getText().toString();
        if(TextUtils.isEmpty(reason)){
            UIUtil.showToast(activity, "请填写就诊原因");
            reasonEdit.setError("请填写就诊原因");
            return;
        }
        if(TextUtils.isEmpty(comment)){
            UIUtil.showToast(activity, "请填点评内容");
            return;
        }
        // Nothing is sent unless isNetConnectedWithHint returns true. The body is built twice with
        // the same arguments in the same order, once for the debug log and once for the task.
        if (isNetConnectedWithHint()) {

            // userid defaults to null when nothing is stored under it.
            DebugLog.debug(tag, JSONObjectUtil.AddDissDocBodyJson(                    mSharedPrefUtil.getString("userid", null),
                    bookNoShared.getDoctoruid(),
                    (int) hosEnvironmentBar.getRating(), (int) guidServiceBar.getRating(), (int) waitTimeBar.getRating(),
                    (int) treatmentBar.getRating(), (int) docAttitudeBar.getRating(),
                    reasonEdit.getText().toString(),
                    comment,
                    bookNoShared.getOrderid()
            ).toString());

            // stop() is called before a new task is created and stored in absBaseTask.
            stop();
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.AddDissDocBodyJson(
                    mSharedPrefUtil.getString("userid", null),
                    bookNoShared.getDoctoruid(),
                    (int) hosEnvironmentBar.getRating(), (int) guidServiceBar.getRating(), (int) waitTimeBar.getRating(),
                    (int) treatmentBar.getRating(), (int) docAttitudeBar.getRating(),
                    reasonEdit.getText().toString(),
                    comment,
                    bookNoShared.getOrderid()
            ), "https://health-api.example/health/app/harsUserComment/add", false) {

                @Override
                protected void onResponse(String m) throws Exception {
                    try {

                        JSONTokener jsonTokener = new JSONTokener(m);
                        // A reply that is not a JSON object fails this cast with
                        // ClassCastException. A missing "code" makes getString throw
                        // JSONException. The catch below handles both.
                        JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();

                        String code = jsonObject.getString("code");
                        // Only code "1" gives feedback and closes the screen. Other codes and
                        // parse errors leave it open with no message.
                        if (code.equals("1")) {
                            UIUtil.showToast(DiscussDoctorActivity.this.activity, " 提交成功");

                            DiscussDoctorActivity.this.finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs after every response, whether it was code "1", another code or a parse
                    // failure.
                    cancel(true);


                }
            };
            // The task is added to absTaskList before it is executed.
            absTaskList.add(absBaseTask);
            absBaseTask.execute();

        }
    }

}
