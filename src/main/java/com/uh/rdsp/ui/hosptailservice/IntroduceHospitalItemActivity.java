/*
 * Shows one hospital's introduction as a web page in an LJWebView, titled with the title extra.
 * When the Hospitaluid extra is present and non-empty, it is URI-encoded into the Id placeholder
 * of the page address, which is logged through DebugLog and then loaded; otherwise the view stays
 * empty.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.view.LJWebView;

public class IntroduceHospitalItemActivity extends BaseActivity {
    private static final String TAG = IntroduceHospitalItemActivity.class.getSimpleName();
    @BindView(R.id.webview)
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
        if(getIntent() != null){
            setMyActTitle(getIntent().getStringExtra("title"));
            String Hospitaluid = getIntent().getStringExtra("Hospitaluid");
            if(!TextUtils.isEmpty(Hospitaluid)){
                // The logged address is built exactly as the loaded one, so the log shows what the
                // view requests.
                DebugLog.debug(TAG, "https://m.hospital-booking.example/m/hospintro?id=Id&system=1".replace("Id", Uri.encode(Hospitaluid)));
                webview.loadUrl("https://m.hospital-booking.example/m/hospintro?id=Id&system=1".replace("Id", Uri.encode(Hospitaluid)));
            }
        }
    }
}
