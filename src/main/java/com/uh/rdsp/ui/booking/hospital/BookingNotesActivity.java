/*
 * Shows a hospital's booking notes in a web view. init reads the hospital id from the intent, and
 * loadNotes turns it into a request string with JSONObjectUtil, runs the query on an IO thread and
 * renders the returned text on the main thread. A failed request only shows a toast and leaves the
 * view unchanged.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.os.Bundle;
import android.view.View;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.LJWebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BookingNotesActivity extends BaseActivity {

    private final String pageTag = "BookingNotes";

    private LJWebView notesView;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bookingnotes);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // notesView has to be found before loadNotes is called, because the success callback
        // writes straight into it.
        notesView = (LJWebView) findViewById(R.id.bookingNotes);

        // The hospital id is read from the "parentId" extra, so whoever starts this activity must
        // put it under that key.
        String hospitalId = getIntent().getStringExtra("parentId");
        loadNotes(hospitalId);
    }

    private void loadNotes(String parentHospitalId) {
        String notesParam = JSONObjectUtil.Booking_INformation(parentHospitalId);

        AgentClient.createService(InterfaceService.class).queryHospChanParam(notesParam)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(BookingNotesActivity.this) {
                    @Override
                    public void onSuccess(Object obj) {
                        // The cast assumes the service delivers the notes as a String; any other
                        // result type throws ClassCastException here.
                        showNotes((String) obj);
                    }

                    public void showNotes(String content) {
                        notesView.loadText(content);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The toast asks the user to try again; nothing in this class retries the
                        // request.
                        UIUtil.showToast(BookingNotesActivity.this, "下载数据失败，请重试");
                    }
                });
    }

    @Override
    public void backClick(View view) {
        super.backClick(view);
    }
}
