/*
 * Shows a hospital's booking notes. It reads a "parentId" extra, posts a request built from it,
 * and renders the returned text in an LJWebView. A non-"1" code shows a failure toast instead.
 */
package com.uh.jiankangtaiyuan.home.booking.hospital;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.bookingbean.BookingNotesBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.LJWebView;

import org.json.JSONObject;
import org.json.JSONTokener;

public class BookingNotesActivity extends BaseActivity {

    private LJWebView webView;

    private String notesText;
    private final String TAG = "BookingNotes";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bookingnotes);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        webView = (LJWebView) findViewById(R.id.bookingNotes);

        Intent intent = getIntent();

        // A missing extra yields null, which is passed to the body builder as is.
        String parentId = intent.getStringExtra("parentId");

        queryNotes(parentId);
    }

    private void queryNotes(String parentId) {

        DebugLog.debug(TAG,JSONObjectUtil.Booking_INformation(parentId));

        // The task is started with execute() and is not kept in a field.
        new AbsBaseTask(this, JSONObjectUtil.Booking_INformation(parentId),
                "https://api.example/health/app/harsHospitalinfo/queryhospchanparam", false) {
            @Override
            protected void onResponse(String url) throws Exception {
                // The raw response must be a JSON object, or the cast fails. Its "code" is checked
                // first, and the full Gson parse only happens on success.
                JSONObject obj = (JSONObject) new JSONTokener(url).nextValue();

                // getString throws when "code" is absent, and the exception leaves onResponse.
                String code = obj.getString("code");
                DebugLog.debug(TAG,code);
                if (code.equals("1")) {
                    Gson gson = new Gson();
                    BookingNotesBean bean = gson.fromJson(url, BookingNotesBean.class);
                    DebugLog.debug(TAG,bean.getCode()+"");
                    // notesText keeps the last loaded text, and webView.loadText renders it.
                    notesText=bean.getResult();
                    webView.loadText(notesText);

                } else {

                    UIUtil.showToast(BookingNotesActivity.this, "下载数据失败，请重试");
                }
            }
        }.execute();
    }
}
