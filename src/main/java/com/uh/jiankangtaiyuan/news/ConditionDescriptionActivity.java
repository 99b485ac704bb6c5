/*
 * Shows a text passed in by the launching screen. setContentView inflates the layout and binds the
 * content field, then init reads the "ConditionDescription" extra and puts it into that TextView.
 * backClick closes the screen; setListener and commitClick have empty bodies.
 */
package com.uh.jiankangtaiyuan.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;

public class ConditionDescriptionActivity extends BaseActivity {
    private String tag=ConditionDescriptionActivity.class.getSimpleName();
    @Bind(R.id.content)
    TextView content;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_conditiondescription);
        // Binding must come after the layout is set so the view exists; init depends on content
        // being bound here.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Intent intent=getIntent();
        // Null when the launching intent has no "ConditionDescription" extra.
        String text=intent.getStringExtra("ConditionDescription");

        content.setText(text);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void backClick(View v) {
        finish();
    }
    public void commitClick(View v){

    }
}
