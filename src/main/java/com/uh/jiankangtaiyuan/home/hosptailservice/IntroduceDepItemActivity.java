/*
 * Opens one department introduction in a web view: the title extra becomes the screen title, and
 * the Hospitaluid extra is written into a fixed mobile page address that is then loaded.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class IntroduceDepItemActivity extends BaseActivity {
    @Bind(R.id.webview)
    LJWebView webview;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_introducedepitem);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getIntent().getStringExtra("title"));
        String hospitaluid=getIntent().getStringExtra("Hospitaluid");
        // A missing or empty uid skips loading and leaves the page blank.
        if(!TextUtils.isEmpty(hospitaluid)) {
            String url = "https://m.booking.example/m/deptintro?id=Id&system=1";
            // replace is case-sensitive, so only the capital Id placeholder changes and the
            // lowercase id= key stays: uid 42 gives deptintro?id=42&system=1.
            url = url.replace("Id", hospitaluid);
            webview.loadUrl(url);
        }
    }
}
