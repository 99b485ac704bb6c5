/*
 * Shows one special department. The title and name come from the launching intent straight away. A
 * background task then fetches the detail by id and, on a code "1" reply with an object result,
 * fills name, hospital, introduction and picture. The parsed DeptInfo is kept so the introduction
 * click can open the full introduction screen; until such a reply arrives, that click does
 * nothing. The task is added to the inherited absTaskList before it runs.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.JSONObjectUtil;

/**
 * 特色科室详情：科室图片、名称、所属医院与简介，点击简介查看完整的科室介绍
 */
public class FamousDeptDetailActivity extends BaseActivity {

    /**
     * Intent keys shared by startAty, which writes them, and init, which reads them.
     */
    private static final String EXTRA_DEPT_ID = "com.uh.rdsp.service.FamousDeptDetailActivity.deptId";
    private static final String EXTRA_DEPT_NAME = "com.uh.rdsp.service.FamousDeptDetailActivity.deptName";

    private ImageView deptPic;
    private TextView deptName;
    private TextView hospitalName;
    private TextView introduction;
    /**
     * 请求成功后的科室信息，为空时点击简介不跳转
     */
    private DeptInfo deptInfo;

    public static void startAty(Context context, String deptId, String deptName) {
        Intent intent = new Intent(context, FamousDeptDetailActivity.class);
        intent.putExtra(EXTRA_DEPT_ID, deptId);
        intent.putExtra(EXTRA_DEPT_NAME, deptName);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_famous_dept_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra(EXTRA_DEPT_NAME);
        // An empty or missing name falls back to a generic title.
        setMyActTitle(TextUtils.isEmpty(name) ? "科室详情" : name);
        deptPic = (ImageView) findViewById(R.id.famous_dept_detail_pic);
        deptName = (TextView) findViewById(R.id.famous_dept_detail_name);
        hospitalName = (TextView) findViewById(R.id.famous_dept_detail_hospital);
        introduction = (TextView) findViewById(R.id.famous_dept_detail_intro);
        // The name is also shown from the extra, so it appears before the request returns.
        deptName.setText(name);
        loadDeptDetail(getIntent().getStringExtra(EXTRA_DEPT_ID));
    }

    /**
     * 科室介绍
     */
    public void introduceClick(View view) {
        // Null until a successful reply, so an early tap or a failed request leaves the user on
        // this screen.
        if (deptInfo != null) {
            startActivity(TsksIntroduceActivity.callIntent(activity, deptInfo));
        }
    }

    private void loadDeptDetail(String deptId) {
        // Offline, no request is made and the screen shows only the name from the intent.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // The final argument is true here, the same value the list screen passes for its first
        // page.
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.getTsksDetailFormBodyJson(deptId),
                "https://api.example/health/app/specialdept/querySpecialDeptDetail", true) {
            @Override
            protected void onResponse(String response) throws Exception {
                // Only a reply whose code reads as "1" and whose result is an object is used;
                // anything else leaves the screen as it is. getAsString turns a numeric 1 into
                // "1", so {"code":1,...} matches too, while {"code":"1","result":[]} fails the
                // object test.
                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                if (json != null && json.has("code") && "1".equals(json.get("code").getAsString())
                        && json.has("result") && json.get("result").isJsonObject()) {
                    // The result object is mapped onto DeptInfo and kept in the field for
                    // introduceClick.
                    deptInfo = new Gson().fromJson(json.get("result"), DeptInfo.class);
                    showDept(deptInfo);
                }
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }

    private void showDept(DeptInfo dept) {
        deptName.setText(dept.getDeptname());
        hospitalName.setText(dept.getHospitalname());
        // The introduction is trimmed and replaced only when non-empty; otherwise the view keeps
        // its layout text.
        if (!TextUtils.isEmpty(dept.getInstruction())) {
            introduction.setText(dept.getInstruction().trim());
        }
        // The image loads asynchronously into deptPic.
        ImageLoader.getInstance().displayImage(dept.getPictureurl(), deptPic);
    }
}
