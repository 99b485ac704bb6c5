/*
 * Shows the detail of one prescription. Header fields come from the list entry serialized into the
 * intent under "ResultEntityBean". Line items are fetched over the network using the "id" extra.
 * init binds the adapter to the initially empty itemList, fills and styles the header and tip, and
 * only then starts loadPrescriptionItems. The Gson-parsed response replaces the adapter's list.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.mycenterbean.MyPrescriptionBean;
import com.uh.jiankangtaiyuan.bean.mycenterbean.MyPrescriptionItemBean;
import com.uh.jiankangtaiyuan.mycenter.adapter.MyPrescriptionItemAdapter;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPrescriptionItemActivity extends BaseActivity {
    private static final String TAG = MyPrescriptionItemActivity.class.getSimpleName();

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.checkhos)
    TextView checkhos;
    @BindView(R.id.checkdep)
    TextView checkdep;
    @BindView(R.id.reporttime)
    TextView reporttime;
    @BindView(R.id.reportdoc)
    TextView reportdoc;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.username)
    TextView username;
    private MyPrescriptionItemAdapter adapter;
    private List<MyPrescriptionItemBean.ResultEntity> itemList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_myprescriptionitem);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra can be absent, giving null; the header text views are then left as the layout
        // defines them, while the tip and the item request still run.
        MyPrescriptionBean.ResultEntity.ResultEntityBean bean = (MyPrescriptionBean.ResultEntity.ResultEntityBean) intent.getSerializableExtra("ResultEntityBean");
        // The adapter is attached before any data exists, so the list starts empty until
        // onResponse calls setList.
        adapter = new MyPrescriptionItemAdapter(itemList, activity);
        listview.setAdapter(adapter);
        if (bean != null) {
            username.setText(bean.getResult());
            name.setText(bean.getUsername());
            checkhos.setText(bean.getHospitalname());
            checkdep.setText(bean.getDeptname());
            reporttime.setText(getResources().getString(R.string.reporttime) + bean.getDiagnosisdate());
            SpannableString mSpannableString1080 = new SpannableString(reporttime.getText().toString());
            // The span runs from index 5 to the end, styling only the date after the label, so the
            // label string is expected to be five characters. If the whole text were shorter than
            // five characters, setSpan would throw an IndexOutOfBoundsException.
            mSpannableString1080.setSpan(new TextAppearanceSpan(this, R.style.style0), 5, reporttime.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//将这个Span应用于指定范围的字
            reporttime.setText(mSpannableString1080, TextView.BufferType.SPANNABLE);
            reportdoc.setText(getResources().getString(R.string.reportdoc) + bean.getDoctorname());
            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(reportdoc.getText().toString());
            // As with the report time, characters from index 5 onward (the doctor name) get the
            // highlight colour. The prefix keeps the default colour.
            mSpannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_heightlight)), 5, reportdoc.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //设置指定位置文字的颜色
            reportdoc.setText(mSpannableStringBuilder);
        }
        tips.setText("温馨提示：本处方由医院提供数据，如有任何异议，请联系医院。");
        SpannableStringBuilder mSpannableStringBuilder1 = new SpannableStringBuilder(tips.getText().toString());
        // Range 0 to 5 colours exactly the prefix "温馨提示：" (four characters plus the full-width
        // colon) yellow.
        mSpannableStringBuilder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //设置指定位置文字的颜色
        tips.setText(mSpannableStringBuilder1);
        loadPrescriptionItems();
    }

    private void loadPrescriptionItems() {
        // The request body is built from the "id" extra; a missing extra passes null to the
        // builder.
        DebugLog.debug(TAG, JSONObjectUtil.My_InspectionFormJson(getIntent().getStringExtra("id")));
        // The task posts the body to the recipe-detail endpoint, and onResponse runs with the raw
        // response text.
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.My_InspectionFormJson(getIntent().getStringExtra("id")), "https://infonlinehealth.appointments.example/health/app/harsUserinfo/queryRecipe", false) {

            @Override
            protected void onResponse(String response) throws Exception {
                Gson gson = new Gson();
                MyPrescriptionItemBean bean = gson.fromJson(response, MyPrescriptionItemBean.class);
                // The adapter's list is swapped for the parsed result, then notifyDataSetChanged
                // redraws the rows.
                adapter.setList(bean.getResult());
                adapter.notifyDataSetChanged();
            }

        };

        // The task is kept in the base class's task list before it starts.
        absTaskList.add(absBaseTask);
        absBaseTask.execute();

    }
}
