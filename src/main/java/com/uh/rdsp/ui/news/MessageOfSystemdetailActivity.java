/*
 * Shows one system message, passed in the "message" extra, as its title, creation time and body.
 */
package com.uh.rdsp.ui.news;

import android.os.Bundle;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FragmentMessageListBean;

public class MessageOfSystemdetailActivity extends BaseActivity {

    private TextView titleView,timeView,messageView;
    public FragmentMessageListBean mFragmentMessageListBean;
    protected void setContentView() {
        setContentView(R.layout.activity_sysmsgdetail);
    }
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.messagedetail));
        mFragmentMessageListBean  = (FragmentMessageListBean)getIntent().getSerializableExtra("message");
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        messageView = (TextView) findViewById(R.id.remind);
        // Keeps only the first ten characters of the creation date, so a 19-character value shows
        // characters 0 to 9. The extra must be present and the date at least ten characters long,
        // or this line throws.
        timeView.setText(mFragmentMessageListBean.getCreatedate().substring(0,10));
        titleView.setText(mFragmentMessageListBean.getTitle());
        messageView.setText(mFragmentMessageListBean.getMessage());

    }

}
