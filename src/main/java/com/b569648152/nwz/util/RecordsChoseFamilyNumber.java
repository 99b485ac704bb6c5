/*
 * Shows the family members linked to the account id saved in the default SharedPreferences, and
 * opens RecordActivity for the member the user taps. loadUsers fills the list and marks the first
 * member as selected. A tap moves the highlight, passes the member's id as the "userId" extra and
 * closes this screen. The result starts as RESULT_CANCELED and becomes RESULT_OK only when the
 * matching request returns RESULT_OK.
 */
package com.b569648152.nwz.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.chart.RecordActivity;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.measure.SelectUserAdapter;

import java.util.List;

/**
 * Description ：家人列表
 */

public class RecordsChoseFamilyNumber extends BaseActivity {
    private SharedPreferences preferences;// 用于保存登录信息
    private int userId;
    private List<JkzmUser> users;
    /**
     * Request code sent with startActivityForResult and checked in onActivityResult; being static,
     * every instance of this screen shares it.
     */
    private static int requestCode = 1;
    /**
     * -1 means nothing is selected; loadUsers sets it to the first member's id and each tap sets
     * it to the tapped member's id.
     */
    private int selectedUserId = -1;
    private SelectUserAdapter adapter = null;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_records_start_user);
            listView = (ListView) findViewById(R.id.lvSelectfamily_number);
            // Set before any loading so that pressing back, or an exception further down, reports
            // a cancel to the caller.
            setResult(RESULT_CANCELED);
            // 初始化preferences
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // 检查户号
            userId = preferences.getInt("userId", 0);
            // A missing key gives 0, so with no stored id the list stays without an adapter or
            // click listener.
            if (userId > 0) {
                // 用户列表加载
                loadUsers();
                // 绑定事件
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        try {
                            // arg2 is the tapped row position; it indexes users directly because
                            // the adapter was built from this same list.
                            if (users.size() > 0) {
                                JkzmUser user = users.get(arg2);
                                selectedUserId = user.getId();
                                adapter.setSelectedIndex(arg2);
                                // Invalidating the data set redraws every row, so the highlight
                                // moves from the old row to the tapped one.
                                adapter.notifyDataSetInvalidated();
                                // 加载下一页
                                if (selectedUserId > 0) {
                                    Intent intent = new Intent(RecordsChoseFamilyNumber.this, RecordActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("userId", selectedUserId);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, requestCode);
                                    // Finishing right after the launch takes this chooser off the
                                    // back stack, so leaving the record screen does not return
                                    // here.
                                    finish();
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Left empty because the layout is set directly in onCreate.
     */
    @Override
    protected void setContentView() {

    }

    /**
     * Left empty because all setup happens in onCreate.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The toolbar up/home icon closes the screen through Utils.finish; every other
                // item goes to the superclass.
                case android.R.id.home://点击返回图标事件
                    Utils.finish(this);
                    return true;
            }
        } catch (Exception ex) {
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The parameter hides the static field, so the class name is needed to compare against
            // the stored code.
            if (requestCode == RecordsChoseFamilyNumber.requestCode) {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Queries the members for userId and binds them to listView, which onCreate assigns first.
     * When the list is not empty, row 0 is highlighted and its id becomes selectedUserId; an empty
     * list just shows no rows.
     */
    private void loadUsers() {
        // 查询家人列表
        users = JkzmDBHelper.findUsersByUserId(this, userId, true);
        // 初始化适配器
        adapter = new SelectUserAdapter(this, R.layout.select_user_item, users);
        // 默认选中第一个
        if (users.size() > 0) {
            adapter.setSelectedIndex(0);
            selectedUserId = users.get(0).getId();
        }
        listView.setAdapter(adapter);
    }
}
