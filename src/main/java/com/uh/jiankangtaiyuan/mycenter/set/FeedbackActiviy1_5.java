/*
 * Lets a logged-in user type feedback and submit it together with their stored phone number and
 * name. The submit click checks the network and that the text is not empty, then builds the form
 * body. It posts the body through a task tracked in the activity's task list. On a success code it
 * shows a toast and closes the screen.
 */
package com.uh.jiankangtaiyuan.mycenter.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

public class FeedbackActiviy1_5 extends BaseActivity{
	
	private static final String TAG = FeedbackActiviy1_5.class.getSimpleName();

	private EditText feedbackEdit; //反馈内容输入框
	
	private Button submitButton;//提交反馈内容按钮

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_feedback);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setMyActTitle(getString(R.string.setting_feedback));
		feedbackEdit = (EditText) findViewById(R.id.feedback_et);
		submitButton = (Button) findViewById(R.id.feedback_btn);
	}

	@Override
	public void setListener() {
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a network, the base check's hint is followed by a second toast and
				// nothing is sent.
				if(!isNetConnectedWithHint()) {
					UIUtil.showToast(FeedbackActiviy1_5.this,R.string.netiswrong);
					return;
				}
				
				// Only zero-length text is rejected; text made only of spaces still passes.
				if (TextUtils.isEmpty(feedbackEdit.getText().toString())){
					UIUtil.showToast(FeedbackActiviy1_5.this,R.string.regist_opinion);
					return;
				}
				// Phone and name are read from stored user data at click time, not when the screen
				// opens.
				String formBody = JSONObjectUtil.FeedBackFormBodyJson(BaseDataInfoUtil.getUserPhone(activity), BaseDataInfoUtil.getUserName(activity),
					feedbackEdit.getText().toString());
				submitFeedback(formBody);
			}
		});
	}

	//提交反馈内容
	private void submitFeedback(String formBody) {
		stop();
		// The final argument is true here, while the hospital list passes false for its background
		// paging.
		absBaseTask = new AbsBaseTask(FeedbackActiviy1_5.this,formBody, "https://health.example/health/app/suggest/insert", true) {

			@Override
			public void onResponse(String retString) throws Exception {
					FailBody body = new Gson().fromJson(retString,FailBody.class);				
			// Any code other than "1" leaves the screen open with no message from this method.
			if ("1".equals(body.getCode())) {
				UIUtil.showToast(FeedbackActiviy1_5.this,R.string.feedback_submit_success);
				finish();
			}
			}
		};
		absTaskList.add(absBaseTask);
		absBaseTask.execute();
	}

}
