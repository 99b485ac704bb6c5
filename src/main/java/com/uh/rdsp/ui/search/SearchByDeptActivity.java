/*
 * Shows a two-pane department picker: the left list holds top-level departments and the right list
 * holds the sub-departments of the selected left entry. Both panes come from the same querydept
 * request, and the parent id picks which pane the result replaces. init attaches both adapters and
 * then requests parent id 0. When that response succeeds, it fills the left pane and chains a
 * second request for the first entry's children. A left tap stores its position in
 * selectedLeftPosition, which the left adapter reads to draw the highlight, and then reloads the
 * right pane. A right tap opens the hospital search for the chosen sub-department.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.searchbean.SearchPublicDept;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchByDeptActivity extends BaseActivity {

    @BindView(R.id.activity_search_by_dept__left_listview) ListView mDeptLeftListView;
    @BindView(R.id.activity_search_by_dept__right_listview) ListView mDeptRightListView;

    private MyQuickAdapter<SearchPublicDept> leftAdapter;
    private MyQuickAdapter<SearchPublicDept> rightAdapter;
    /**
     * Both lists are replaced wholesale by each successful response, and click handlers index into
     * them, so they must stay in step with the adapter contents.
     */
    private List<SearchPublicDept> leftDepts = new ArrayList<>();
    private List<SearchPublicDept> rightDepts =  new ArrayList<>();
    /**
     * Index of the highlighted left row. It starts at 0 because the first load automatically fills
     * the right pane with the children of the first left entry.
     */
    private int selectedLeftPosition = 0;

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_by_dept);
    }

    /**
     * Icons are matched to left rows by position; rows beyond the end of this array get a generic
     * icon instead.
     */
    private int[] deptIcons = {
            R.drawable.common_dept_first_1,R.drawable.common_dept_first_2,R.drawable.common_dept_first_3,
            R.drawable.common_dept_first_4,R.drawable.common_dept_first_5,R.drawable.common_dept_first_6,
            R.drawable.common_dept_first_7,R.drawable.common_dept_first_8,R.drawable.common_dept_first_9,
            R.drawable.common_dept_first_10,R.drawable.common_dept_first_11,R.drawable.common_dept_first_12,
            R.drawable.common_dept_first_13,R.drawable.common_dept_first_14,R.drawable.common_dept_first_15,
            R.drawable.common_dept_first_16,R.drawable.common_dept_first_17,R.drawable.common_dept_first_18,
            R.drawable.common_dept_first_19,R.drawable.common_dept_first_20,R.drawable.common_dept_first_21,
            R.drawable.common_dept_first_22,R.drawable.common_dept_first_23,R.drawable.common_dept_first_24,
            R.drawable.common_dept_first_25,R.drawable.common_dept_first_26,R.drawable.common_dept_first_27,
            R.drawable.common_dept_first_28,R.drawable.common_dept_first_29,R.drawable.common_dept_first_30,
            R.drawable.common_dept_first_31,R.drawable.common_dept_first_32,R.drawable.common_dept_first_33,
            R.drawable.common_dept_first_34};
    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.activity_search_by_dept_title));
        // Adapters are attached before any request so each response can fill them directly.
        leftAdapter = createLeftAdapter(activity, R.layout.adapter_common_dept_first);
        mDeptLeftListView.setAdapter(leftAdapter);

        rightAdapter = createRightAdapter(activity, R.layout.adapter_common_dept_second);
        mDeptRightListView.setAdapter(rightAdapter);

        // Parent id 0 requests the top level; its success handler then loads the right pane.
        loadDepts(0);
    }

    @Override
    protected void setListener() {
        mDeptLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Writes null under the hosId key and commits it before the new sub-department
                // list is requested.
                mSharedPrefUtil.putString("hosId",null);
                mSharedPrefUtil.commit();
                selectedLeftPosition = position;
                // Rebinding every row moves the white background to the newly tapped position.
                leftAdapter.notifyDataSetChanged();
                loadDepts(leftDepts.get(position).getId());
            }
        });

        mDeptRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The chosen id and name are kept in fields and passed on to the hospital search
                // screen.
                selectedDeptId=rightDepts.get(position).getId();
                selectedDeptName=rightDepts.get(position).getDeptname();
                startActivity(HospitalTypeByDeptSearchActivity.getIntent(activity,selectedDeptId,selectedDeptName));
            }
        });
    }

    private int selectedDeptId;
    private String selectedDeptName;
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Used for both panes: pid 0 fills the left list, any other pid fills the right list with that
     * department's children. Results arrive on the main thread and the request is tied to the
     * activity lifecycle.
     */
    private void loadDepts(final int pid) {
        final String bodyJson = JSONObjectUtil.SearchCommonDeptFormBodyJson(pid);
        InterfaceService service = AgentClient.createService(InterfaceService.class);
        service.querydept(bodyJson)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The department array is read from the page member of the response.
                        JsonArray resultArray = result.getAsJsonArray("page");
                        if (pid == 0) {
                            // Clearing before addAll replaces the rows rather than appending, so
                            // repeated loads do not duplicate entries.
                            leftAdapter.clear();
                            leftDepts = new Gson().fromJson(resultArray, new TypeToken<ArrayList<SearchPublicDept>>() {}.getType());
                            leftAdapter.addAll(leftDepts);
                            leftAdapter.notifyDataSetChanged();
                            // Chained request for the first top-level entry, matching the default
                            // selectedLeftPosition of 0.
                            loadDepts(leftDepts.get(0).getId());
                        } else {
                            rightAdapter.clear();
                            rightDepts = new Gson().fromJson(resultArray, new TypeToken<ArrayList<SearchPublicDept>>() {}.getType());
                            rightAdapter.addAll(rightDepts);
                            rightAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failure only shows the message; both panes keep their previous
                        // contents.
                        UIUtil.showToast(appContext, errorMsg);
                    }
                });
    }

    private MyQuickAdapter<SearchPublicDept> createLeftAdapter(Context context, int layout) {
        return new MyQuickAdapter<SearchPublicDept>(context, layout) {
            @Override
            protected void convert(BaseAdapterHelper helper, SearchPublicDept item, int position) {
                bindItem((MyBaseAdapterHelper)helper, item, position);
            }

            protected void bindItem(MyBaseAdapterHelper helper, SearchPublicDept dept, int position) {
                // With the 34 icons listed, position 10 shows common_dept_first_11, and position
                // 34 or higher falls back to dept_logo.
                if(position<deptIcons.length) {
                    helper.setImageResource(R.id.first_dept_logo, deptIcons[position]);
                }
                else{
                    helper.setImageResource(R.id.first_dept_logo,R.drawable.dept_logo);
                }
                helper.setText(R.id.first_dept_name, dept.getDeptname());
                // The selected row gets a white background and the others get main_bg, which is
                // why a left click must call notifyDataSetChanged.
                if(selectedLeftPosition == position) {
                    helper.setBackgroundRes(R.id.first_dept_layout, R.color.white);
                } else {
                    helper.setBackgroundRes(R.id.first_dept_layout, R.color.main_bg);
                }
            }
        };
    }

    private MyQuickAdapter<SearchPublicDept> createRightAdapter(Context context, int layout) {
        return new MyQuickAdapter<SearchPublicDept>(context, layout) {
            @Override
            protected void convert(BaseAdapterHelper helper, SearchPublicDept item, int position) {
                bindItem((MyBaseAdapterHelper)helper, item, position);
            }

            protected void bindItem(MyBaseAdapterHelper helper, SearchPublicDept dept, int position) {
                // Sub-department rows show only the name; no icon or highlight is applied.
                helper.setText(R.id.second_dept_name, dept.getDeptname());
            }
        };
    }

}
