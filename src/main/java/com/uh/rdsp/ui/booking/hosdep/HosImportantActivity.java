/*
 * Shows a hospital's booking notice. startAty puts the hospital id in the "hosId" extra, and init
 * sends it as "hospitaluid" to queryhospchanparam. The response is cast to a String and rendered
 * as HTML in the bound text view, or replaced by a fixed placeholder when it is empty.
 */
package com.uh.rdsp.ui.booking.hosdep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * <p>功能描述：[医院号源-温馨提示]</p>
 */
public class HosImportantActivity extends BaseActivity {

    /**
     * The "hosId" key written here must match the key init reads back.
     */
    public static void startAty(Context context, String hoscode) {
        Intent intent = new Intent(context, HosImportantActivity.class);
        intent.putExtra("hosId", hoscode);
        context.startActivity(intent);
    }


    @BindView(R.id.tv_important)
    HtmlTextView mTvImportant;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hos_important);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("取号事宜");
        String hosId = getIntent().getStringExtra("hosId");
        JsonObject params = new JsonObject();
        params.addProperty("hospitaluid", hosId);
        // The request runs on the io scheduler and the result arrives on the main thread, where
        // the view is touched. bindToLifecycle ends the subscription with the activity's
        // lifecycle, so the callback does not fire on a finished screen.
        AgentClient.createService(InterfaceService.class).queryhospchanparam(params.toString())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object structure) {
                        // The subscriber hands over the payload as an Object, and this cast
                        // expects the service to yield a String.
                        String important = (String) structure;
                        showImportant(important);
                    }

                    public void showImportant(String important) {
                        // TextUtils.isEmpty is true for both null and "", so a missing notice also
                        // shows the placeholder. RemoteImageGetter loads any img sources in the
                        // HTML from their URLs.
                        if (!TextUtils.isEmpty(important)) {
                            mTvImportant.setHtmlFromString(important, new HtmlTextView.RemoteImageGetter());
                        } else {
                            mTvImportant.setText("暂无相关信息");
                        }
                    }
                });
    }
}
