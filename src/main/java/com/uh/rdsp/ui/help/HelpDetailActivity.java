/*
 * Shows one help article. init takes the HelpBean passed under "HelpListBean" and fills the title
 * and a shortened date from it. loadDetail then fetches the full content by the bean's id and
 * renders it in the web view. The request runs on an IO thread and returns to the main thread.
 */
package com.uh.rdsp.ui.help;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.HelpBean;
import com.uh.rdsp.bean.HelpDetailResult;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.view.LJWebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HelpDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_helpdetail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.dynamin_detail));
        // Without this extra, the header is not filled and the detail is not requested.
        HelpBean helpBean = (HelpBean) getIntent().getParcelableExtra("HelpListBean");
        if (helpBean != null) {
            TextView titleTv = (TextView) this.findViewById(R.id.title);
            TextView timeTv = (TextView) this.findViewById(R.id.time);
            if (titleTv != null) {
                titleTv.setText(helpBean.getTitle());
            }
            // Only dates longer than 10 characters are cut to their first 10. A value of 10
            // characters or fewer, or null, leaves the time view as the layout set it.
            if (helpBean.getCreatedate() != null && helpBean.getCreatedate().length() > 10) {
                if (timeTv != null) {
                    timeTv.setText(helpBean.getCreatedate().substring(0, 10));
                }
            }
            loadDetail(helpBean.getId());
        }
    }

    private void loadDetail(int id) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stop();
        String body = JSONObjectUtil.VisitFormBody3(id);
        InterfaceService service = AgentClient.createService(InterfaceService.class);
        // bindToLifecycle ties the subscription to the activity's lifecycle, so it is disposed
        // when the activity is torn down rather than calling back into dead views.
        service.queryTreatmentDetail(body)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new JsonSubscriber(this) {
                @Override
                public void onSuccess(JsonObject data) {
                    // The raw JSON is parsed into HelpDetailResult. The content is loaded as text
                    // only when the result exists, its content is non-empty, and the web view is
                    // found.
                    HelpDetailResult helpDetailResult = new Gson().fromJson(data, HelpDetailResult.class);
                    if (helpDetailResult.getResult()!=null&&!TextUtils.isEmpty(helpDetailResult.getResult().getContent())){
                        LJWebView webview = (LJWebView) HelpDetailActivity.this.findViewById(R.id.webview);
                        if (webview!=null){
                            webview.loadText(helpDetailResult.getResult().getContent());
                        }
                    }
                }
            });
    }

}
