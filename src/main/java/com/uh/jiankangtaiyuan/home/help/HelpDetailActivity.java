/*
 * Shows one help entry. Its title and date come from the HelpListBean extra, and its body is
 * fetched from the server by the entry's id. init fills the header fields, then calls loadDetail.
 * The task callback in loadDetail parses the reply and renders the content as text in the web
 * view. When the extra is absent, nothing is shown or requested.
 */
package com.uh.jiankangtaiyuan.home.help;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.HelpDetailResult;
import com.uh.jiankangtaiyuan.bean.HelpResult;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.view.LJWebView;

import org.json.JSONObject;

import java.io.Serializable;

public class HelpDetailActivity extends BaseActivity {


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_helpdetail);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.dynamin_detail));

        // The extra must be a HelpResult.HelpListBean; any other serializable type fails the cast
        // below.
        Serializable xw = getIntent().getSerializableExtra("HelpListBean");
        if (xw != null) {

            HelpResult.HelpListBean helpListBean = (HelpResult.HelpListBean) xw;
            TextView title = (TextView) findViewById(R.id.title);
            TextView time = (TextView) findViewById(R.id.time);

            if (title != null)
                title.setText(helpListBean.getTitle());

            // Only values longer than 10 characters are cut. A 19-character timestamp shows its
            // first 10 characters, while a value of exactly 10 characters leaves the time view as
            // the layout set it.
            if (helpListBean.getCreatedate() != null && helpListBean.getCreatedate().length() > 10 && time != null)
                time.setText(helpListBean.getCreatedate().substring(0, 10));

            loadDetail(helpListBean.getId());
        }


    }

    private void loadDetail(int id) {
        // Nothing is requested unless isNetConnectedWithHint returns true.
        if (isNetConnectedWithHint()) {
            // stop runs before the shared absBaseTask field is overwritten with the new task.
            stop();
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.VisitFormBody3(id), "https://api.portal.example/health/app/treatmentNotice/queryDetail", false) {
                @Override
                protected void onResponse(String text) throws Exception {
                    JSONObject jObject = new JSONObject(text);
                    String result = jObject.getString("code");
                    // Only code "1" is handled; any other code leaves the page without a body.
                    if ("1".equals(result)) {
                        Gson gson = new Gson();
                        HelpDetailResult helpDetailResult = gson.fromJson(text, HelpDetailResult.class);
                        // The web view gets content only when the result object exists and its
                        // content is non-empty.
                        if (helpDetailResult.getResult() != null && !TextUtils.isEmpty(helpDetailResult.getResult().getContent())) {
                            LJWebView lJWebView = (LJWebView) HelpDetailActivity.this.findViewById(R.id.webview);
                            if (lJWebView != null)
                                lJWebView.loadText(helpDetailResult.getResult().getContent());
                        }

                    }
                }
            };
            // The task is recorded in absTaskList before it starts.
            absTaskList.add(absBaseTask);
            absBaseTask.execute();
        }
    }
}
