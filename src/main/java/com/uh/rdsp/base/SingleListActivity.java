/*
 * Screen that shows one generic list: startAty puts a FragmentParam into the Intent, and init
 * reads it back to set the title and host a CommonFragmentList built from it.
 */
package com.uh.rdsp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.FragmentParam;

/**
 * 单个通用列表界面：标题取自 FragmentParam，内容为 CommonFragmentList
 */
public class SingleListActivity extends BaseActivity {

    public static void startAty(Context context, FragmentParam param) {
        Intent intent = new Intent(context, SingleListActivity.class);
        // The key "param" must match the one read in init.
        intent.putExtra("param", param);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_single_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // If the activity was started without this extra, param is null and the next line throws,
        // so start it through startAty.
        FragmentParam param = getIntent().getParcelableExtra("param");
        setMyActTitle(param.getTitle());
        // After the activity is recreated, the fragment manager restores the fragment it already
        // has, so replacing only on first creation avoids building a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, CommonFragmentList.newInstance(param))
                    .commit();
        }
    }
}
