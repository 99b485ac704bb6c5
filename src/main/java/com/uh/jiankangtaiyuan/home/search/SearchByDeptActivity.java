/*
 * Shows a two-pane department picker, with top-level departments on the left and the children of
 * the chosen one on the right. init attaches both adapters and requests level 0. That response
 * fills the left list and then requests the children of the first department, which fill the right
 * list. Tapping a left row stores selectedLeftPosition, which the left adapter reads to highlight
 * that row, and reloads the right pane. Tapping a right row opens a hospital search for that
 * department. Each load calls stop() before it builds and queues a new task.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.homebean.searchbean.SearchPublicDept;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchByDeptActivity extends BaseActivity {
    @Bind(R.id.activity_search_by_dept__left_listview)
    ListView mDeptLeftListView;
    @Bind(R.id.activity_search_by_dept__right_listview)
    ListView mDeptRightListView;
    /**
     * Each response replaces these lists wholesale, and they are added to their adapters in the
     * same order, so click handlers can index them by list position.
     */
    private MyQuickAdapter<SearchPublicDept> leftAdapter;
    private List<SearchPublicDept> leftDepts=new ArrayList<>();
    private MyQuickAdapter<SearchPublicDept> rightAdapter;
    private List<SearchPublicDept> rightDepts=new ArrayList<>();
    /**
     * Starts at 0 because the first automatic child load is for the first left department, so row
     * 0 is highlighted to match.
     */
    private int selectedLeftPosition=0;
    private int selectedDeptId;
    private String selectedDeptName;

    /**
     * There are 34 logos, indexed by left-row position: positions 0 to 33 get their own logo and
     * later rows fall back to dept_logo.
     */
    private int[] deptLogos = new int[]{
            R.drawable.common_dept_first_1,
            R.drawable.common_dept_first_2,
            R.drawable.common_dept_first_3,
            R.drawable.common_dept_first_4,
            R.drawable.common_dept_first_5,
            R.drawable.common_dept_first_6,
            R.drawable.common_dept_first_7,
            R.drawable.common_dept_first_8,
            R.drawable.common_dept_first_9,
            R.drawable.common_dept_first_10,
            R.drawable.common_dept_first_11,
            R.drawable.common_dept_first_12,
            R.drawable.common_dept_first_13,
            R.drawable.common_dept_first_14,
            R.drawable.common_dept_first_15,
            R.drawable.common_dept_first_16,
            R.drawable.common_dept_first_17,

            R.drawable.common_dept_first_18,
            R.drawable.common_dept_first_19,
            R.drawable.common_dept_first_20,
            R.drawable.common_dept_first_21,
            R.drawable.common_dept_first_22,
            R.drawable.common_dept_first_23,
            R.drawable.common_dept_first_24,
            R.drawable.common_dept_first_25,
            R.drawable.common_dept_first_26,
            R.drawable.common_dept_first_27,
            R.drawable.common_dept_first_28,
            R.drawable.common_dept_first_29,
            R.drawable.common_dept_first_30,
            R.drawable.common_dept_first_31,
            R.drawable.common_dept_first_32,
            R.drawable.common_dept_first_33,
            R.drawable.common_dept_first_34,
    };

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_by_dept);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.activity_search_by_dept_title));
        leftAdapter = createLeftAdapter(activity, R.layout.adapter_common_dept_first);
        mDeptLeftListView.setAdapter(leftAdapter);
        rightAdapter = createRightAdapter(activity, R.layout.adapter_common_dept_second);
        mDeptRightListView.setAdapter(rightAdapter);
        loadDepts(0);
    }

    @Override
    protected void setListener() {
         mDeptLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // Each left tap clears the stored "hosId" preference before the right pane is
                 // reloaded.
                 mSharedPrefUtil.putString("hosId",null);
                 mSharedPrefUtil.commit();
                 selectedLeftPosition = position;
                 // Redrawing makes convertLeft re-run, so the old row returns to main_bg and the
                 // tapped row turns white.
                 leftAdapter.notifyDataSetChanged();
                 // The department's id is passed as the level, which routes the response into the
                 // right-hand list.
                 loadDepts(leftDepts.get(position).getId());
             }
         });

        //右边列表的点击事件
        mDeptRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes rightDepts, which holds the same items in the same order as
                // the right adapter.
                selectedDeptId = rightDepts.get(position).getId();
                selectedDeptName = rightDepts.get(position).getDeptname();
                startActivity(HospitalTypeByDeptSearchActivity.getIntent(activity,selectedDeptId,selectedDeptName));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // level 0 loads the first-level departments, any other value loads the children of that department
    private void loadDepts(final int level){
        if (isNetConnectedWithHint()){
            stop();
            absBaseTask = new AbsBaseTask(this, JSONObjectUtil.SearchCommonDeptFormBodyJson(level), "https://api.example/health/harscommdept/querydept",true) {
                @Override
                protected void onResponse(String response) throws Exception {
                    JSONObject obj = new JSONObject(response);
                    // The status code is compared as the string "1". Any other code shows the
                    // server's "msg" as a toast and leaves both lists unchanged.
                    if (obj.getString("code").equals("1")){        //请求数据成功
                        Type type = new TypeToken<ArrayList<SearchPublicDept>>(){}.getType();
                        if (level==0){
                            leftAdapter.clear();
                            // Gson returns null when "page" is the JSON literal null, which is why
                            // the emptiness check below also tests for null.
                            leftDepts = new Gson().fromJson(obj.getString("page"),type);
                            leftAdapter.addAll(leftDepts);
                            leftAdapter.notifyDataSetChanged();
                            if (leftDepts != null && !leftDepts.isEmpty()) {
                                // This chains a second request. For example, if the first
                                // department has id 5, loadDepts(5) fills the right list with its
                                // children while row 0 stays highlighted.
                                loadDepts(leftDepts.get(0).getId());   //读取默认的第一个科
                            }
                        }else {
                            // Clearing first means the right pane shows only the children of the
                            // most recently loaded department, not a mix of several.
                            rightAdapter.clear();
                            rightDepts = new Gson().fromJson(obj.getString("page"),type);
                            rightAdapter.addAll(rightDepts);
                            rightAdapter.notifyDataSetChanged();
                        }

                    }else {
                        UIUtil.showToast(appContext, obj.getString("msg"));
                    }
                }
            };
            absBaseTask.executeAndAddTaskList(absTaskList);
        }
    }

    //左边的列表的adapter
    private MyQuickAdapter<SearchPublicDept> createLeftAdapter(Context context, int layoutId){
        return new MyQuickAdapter<SearchPublicDept>(context,layoutId) {
            @Override
            protected void convert(BaseAdapterHelper helper, SearchPublicDept item, int position) {
                convertLeft((MyBaseAdapterHelper)helper,item,position);
            }
            protected void convertLeft(MyBaseAdapterHelper helper,SearchPublicDept item,int position){
                // Position 3 shows common_dept_first_4. Position 40 is past the 34 entries and
                // shows the generic dept_logo.
                if (position<deptLogos.length){
                    helper.setImageResource(R.id.first_dept_logo, deptLogos[position]);//科室logo
                }else {
                    helper.setImageResource(R.id.first_dept_logo, R.drawable.dept_logo);//科室logo
                }

                helper.setText(R.id.first_dept_name,item.getDeptname());
                // Only the row at selectedLeftPosition gets the white background, and every other
                // row gets main_bg, so exactly one row looks selected.
                if (selectedLeftPosition==position){
                    helper.setBackgroundRes(R.id.first_dept_layout,R.color.white);
                }else {
                    helper.setBackgroundRes(R.id.first_dept_layout,R.color.main_bg);
                }
            }
        };
    }

    //右边的列表的adapter
    private MyQuickAdapter<SearchPublicDept> createRightAdapter(Context context,int layoutId){
        return new MyQuickAdapter<SearchPublicDept>(context,layoutId) {
            @Override
            protected void convert(BaseAdapterHelper helper, SearchPublicDept item, int position) {
                convertRight((MyBaseAdapterHelper)helper, item,position);
            }
            protected void convertRight(MyBaseAdapterHelper helper,SearchPublicDept item,int position){
                // Right-hand rows show only the department name. The id is read from rightDepts
                // when the row is tapped.
                helper.setText(R.id.second_dept_name,item.getDeptname());
            }
        };
    }
}
