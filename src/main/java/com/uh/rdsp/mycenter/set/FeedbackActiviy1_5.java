/*
 * Collects free-text feedback and sends it to the server. setListener attaches the submit handler,
 * which first requires a network connection, then non-empty text, and only then builds a request
 * body from the user's phone, user name and the text. submitFeedback posts it with the activity
 * lifecycle bound, and on success shows a toast and closes the screen. A failed check shows a
 * toast and keeps the screen open with the text intact.
 */
package com.uh.rdsp.mycenter.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置 - 帮助与反馈
 * 
 */
public class FeedbackActiviy1_5 extends BaseActivity {

    private static final String TAG = FeedbackActiviy1_5.class.getSimpleName();
    /**
     * 输入框
     */
    private EditText feedbackEditText;
    /**
     * 提交按钮
     */
    private Button submitButton;
    
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.setting_feedback));
        feedbackEditText = (EditText) findViewById(R.id.feedback_et);
        submitButton = (Button) findViewById(R.id.feedback_btn);
    }

    @Override
    public void setListener() {
        // 添加事件
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No network shows netiswrong and nothing is sent.
                if (!isNetConnectedWithHint()) {
                    UIUtil.showToast(FeedbackActiviy1_5.this, R.string.netiswrong);
                } else {
                    // Only zero-length text is rejected; TextUtils.isEmpty does not trim, so text
                    // of spaces alone is submitted.
                    if (TextUtils.isEmpty(feedbackEditText.getText().toString())) {
                        UIUtil.showToast(FeedbackActiviy1_5.this, R.string.regist_opinion);
                    } else {
                        // 提交
                        String bodyJson = JSONObjectUtil.FeedBackFormBodyJson(
                                BaseDataInfoUtil.getUserPhone(activity),
                                BaseDataInfoUtil.getUserName(activity),
                                feedbackEditText.getText().toString());
                        submitFeedback(bodyJson);
                    }
                }
            }
        });
    }


    /**
     * 提交反馈意见
     */
    private void submitFeedback(String bodyJson) {
        // The call runs on the io scheduler and its callback on the main thread, and is bound to
        // this activity's lifecycle.
        AgentClient.createService(InterfaceService.class)
                .insertSuggest(bodyJson)
                .compose(this.<Object>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to String before the callback, so a non-String result
                        // throws ClassCastException here; onFeedbackSubmitted does not read the
                        // value.
                        onFeedbackSubmitted((String) result);
                    }

                    public void onFeedbackSubmitted(String result) {
                        UIUtil.showToast(FeedbackActiviy1_5.this,
                                R.string.feedback_submit_success);
                        // Closing after the toast leaves the toast visible while the user returns
                        // to the previous screen.
                        FeedbackActiviy1_5.this.finish();
                    }
                });
    }
}
