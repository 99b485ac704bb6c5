/*
 * Shows, read-only, the condition text passed in the "ConditionDescription" string extra.
 * setContentView binds the views with ButterKnife, init writes the text, and back finishes the
 * screen.
 */
package com.uh.rdsp.ui.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;

/**
 * 病情描述界面
 */
public class ConditionDescriptionActivity extends BaseActivity {

    private String TAG="ConditionDescriptionActivity";
    @BindView(R.id.content)
    TextView content;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_conditiondescription);
        // Binding right after the layout is set makes content available for init to write into.
        ButterKnife.bind(this);

    }


    @Override
    public void init(Bundle savedInstanceState) {
        String descr=getIntent().getStringExtra("ConditionDescription");
        content.setText(descr);
    }

    @Override
    public void backClick(View backImg) {
        finish();
    }

    @Override
    public void setListener() {

    }

    public void commitClick(View view){
    }
}
