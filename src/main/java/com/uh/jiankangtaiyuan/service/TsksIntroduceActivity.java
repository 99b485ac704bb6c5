/*
 * Shows a department's name and introduction text, taken from a serializable bean passed in the
 * launching Intent. callIntent stores the bean under INTENT_KEY_DEPT_DETAIL, and init reads it
 * back under the same key.
 */
package com.uh.jiankangtaiyuan.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.servicebean.TsksDetailBean;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 服务-特色科室-科室简介
 */
public class TsksIntroduceActivity extends BaseActivity {

    private static final String tag = TsksIntroduceActivity.class.getSimpleName();

    @Bind(R.id.activity_special_dept_detail_tv_1)
    HtmlTextView mDeptDetailTv1;
    @Bind(R.id.activity_special_dept_detail_tv_2)
    HtmlTextView mDeptDetailTv2;

    public static final String INTENT_KEY_DEPT_DETAIL = "deptdetail";

    /**
     * The bean has to be Serializable, because init reads it back with getSerializableExtra and a
     * cast.
     */
    public static Intent callIntent(Context context, TsksDetailBean.ResultBean entity) {
        Intent intent = new Intent(context, TsksIntroduceActivity.class);
        intent.putExtra(INTENT_KEY_DEPT_DETAIL, entity);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tsks_introduce);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TsksDetailBean.ResultBean entity = (TsksDetailBean.ResultBean) getIntent().getSerializableExtra(INTENT_KEY_DEPT_DETAIL);
        // With no bean in the Intent, the title and both text views keep their layout defaults.
        if (entity != null) {
            // The department name is used both as the screen title and as the first text line.
            setMyActTitle(entity.getDeptname());
            mDeptDetailTv1.setText(entity.getDeptname());
            mDeptDetailTv2.setText(entity.getInstruction());
        }
    }
}
