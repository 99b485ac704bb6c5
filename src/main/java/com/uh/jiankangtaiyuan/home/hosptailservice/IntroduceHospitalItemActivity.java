/*
 * Loads one hospital's introduction page into a web view: the title extra sets the screen title,
 * and the Hospitaluid extra fills the id of a fixed mobile address, which is logged before
 * loading.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class IntroduceHospitalItemActivity extends BaseActivity {
    private static final String TAG = IntroduceHospitalItemActivity.class.getSimpleName();
    @Bind(R.id.webview)
    LJWebView webview;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_introducehospitalitem);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Without an intent nothing is set; an empty uid still sets the title but loads no page.
        if(getIntent()!=null) {
            setMyActTitle(getIntent().getStringExtra("title"));

            String hospitaluid=getIntent().getStringExtra("Hospitaluid");
            if(!TextUtils.isEmpty(hospitaluid)) {
                String url = "https://m.booking.example/m/hospintro?id=Id&system=1";
                // Only the capital Id changes, so uid 7 gives hospintro?id=7&system=1.
                url = url.replace("Id", hospitaluid);
                DebugLog.debug(TAG,url);
                webview.loadUrl(url);
            }
        }
    }
}
