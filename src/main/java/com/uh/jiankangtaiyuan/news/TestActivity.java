/*
 * Displays the doctors-dynamic layout on creation and does nothing else.
 */
package com.uh.jiankangtaiyuan.news;

import android.app.Activity;
import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctorsdynamic);
    }
}
