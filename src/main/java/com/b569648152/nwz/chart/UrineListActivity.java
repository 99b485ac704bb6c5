/*
 * Lists one user's urine records for a chosen period in two interchangeable views: a GridView
 * backed by UrineAdapter and a ListView backed by DataAdapter. loadUrinesByFilter asks FilterUtils
 * for a date range, queries JkzmDBHelper with the "userId" extra, and refills both adapters,
 * putting a blank placeholder record first in the list adapter. Two sets of toggle buttons act
 * like radio groups: one picks the visible view, and the other picks the week, month or
 * three-month range and triggers a reload. Tapping a record in either view opens UrineActivity for
 * it.
 */
package com.b569648152.nwz.chart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.util.FilterListener;
import com.b569648152.nwz.util.FilterType;
import com.b569648152.nwz.util.FilterUtils;
import com.b569648152.nwz.util.JkzmDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the list adapter's item type. Urine records enter the T list through unchecked casts, which
 * erasure leaves unchecked at runtime.
 */
public class UrineListActivity<T> extends BaseActivity implements View.OnClickListener {
	private UrineAdapter urineAdapter = null;
	private ListView listView;
	/**
	 * Current query result, in the same order as urineAdapter's items; both click handlers index
	 * into it.
	 */
	private List<Urine> urines;
	private int userId;
	private GridView gridView;
	private DataAdapter<T> dataAdapter = null;
	/**
	 * Rows for dataAdapter: a blank Urine at index 0 followed by every entry of urines, so list
	 * row n shows urines.get(n-1).
	 */
	private List<T> items;
	private ToggleButton tableToggle;
	private ToggleButton gridToggle;
	private ToggleButton weekToggle;
	private ToggleButton monthToggle;
	private ToggleButton threeMonthToggle;
	@Override
    protected void setContentView() {
        setContentView(R.layout.activity_urine_list);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        try {
            
            setMyActTitle("尿酸数据");
         // 设置List的Adapter
            listView = (ListView) findViewById(R.id.lvData);
            dataAdapter = new DataAdapter<T>(this, R.layout.data_item_val, R.id.btnRecordUrine);
            listView.setAdapter(dataAdapter);
            tableToggle = (ToggleButton) findViewById(R.id.btnViewTable);
            gridToggle = (ToggleButton) findViewById(R.id.btnViewGrid);
            weekToggle = (ToggleButton) findViewById(R.id.btnFilterLastWeek);
            monthToggle = (ToggleButton) findViewById(R.id.btnFilterLastMonth);
            threeMonthToggle = (ToggleButton) findViewById(R.id.btnFilterLastMonth3);
            tableToggle.setOnClickListener(this);
            gridToggle.setOnClickListener(this);
            weekToggle.setOnClickListener(this);
            monthToggle.setOnClickListener(this);
            threeMonthToggle.setOnClickListener(this);

            // A missing extras bundle throws here, and the catch skips the rest of setup,
            // including the first load.
            userId = getIntent().getExtras().getInt("userId");
            
            gridView = (GridView)findViewById(R.id.gvList);
            
            urineAdapter = new UrineAdapter(UrineListActivity.this, R.layout.urine_item);
            gridView.setAdapter(urineAdapter);
            
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {

                    try{
                    	// Grid positions map straight onto urines because urineAdapter holds the
                    	// same records in the same order. If urines is still null, the exception
                    	// is caught and logged.
                    	Urine urine = urines.get(position);
                    	
                    	showUrineDetail(urine);//显示尿酸详情
                    	
                    }
                    catch(Exception ex){
                        Log.e("UrineListActivity", ex.getMessage(), ex);
                    }
                }
            });
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the blank placeholder row, so taps on it are ignored and every
                    // other position shifts down by one. For example, tapping row 3 opens
                    // urines.get(2).
                    if(0<position) {
                    	try{
                    		Urine urine = urines.get(position-1);
                        	
                        	showUrineDetail(urine);//显示尿酸详情
                        	
                        }
                        catch(Exception ex){
                            Log.e("UrineListActivity", ex.getMessage(), ex);
                        }
                    }
                }
            });
            loadUrinesByFilter(FilterType.LastWeek);//加载最近一周血尿酸
        } catch(Exception ex){
            Log.e("UrineListActivity", ex.getMessage(), ex);
        }
    }
    
    @Override  
    public boolean onOptionsItemSelected(MenuItem item) {  
        try {  
            //respond to menu item selection  

            switch (item.getItemId())  
            {  
                case android.R.id.home:  
                    //返回  
                    finish();
                    return true;
                   
                  
                default:  
                    break;  
            }  

        }   
        catch(Exception ex){  
            Log.e("UrineListActivity", ex.getMessage(), ex);  
        }  
        return super.onOptionsItemSelected(item);  
    }  
    
    /**
     * Passes only the record id, and UrineActivity reloads the record from the database.
     */
    private void showUrineDetail(Urine urine) {
    	Intent intent = new Intent(UrineListActivity.this, UrineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("urineId", urine.getId());
        intent.putExtras(bundle);
        startActivity(intent);
	}
    
    private void loadUrinesByFilter(FilterType ft){
        // The callback receives the start and end of the chosen range plus a label, which goes
        // into the title in parentheses. All adapter refreshing happens inside it.
        FilterUtils.selDateRange(this, ft, new FilterListener() {
            @Override
            public void onFinish(String startDate, String endDate, String timeRangeText) {
                setMyActTitle("尿酸数据（" + timeRangeText + "）");
                urines = JkzmDBHelper.findUrinesByUserId(UrineListActivity.this, userId, startDate, endDate);
                // A null query result becomes an empty list, so addAll and the copy into items get
                // a real collection and both views simply empty out.
                if (urines == null) {
                    urines = new ArrayList<Urine>();
                }

                // Clearing is skipped when the adapter is already empty. ArrayAdapter's addAll
                // then notifies the grid of the new records.
                if (urineAdapter != null && urineAdapter.getCount() > 0) {
                    urineAdapter.clear();
                }
                urineAdapter.addAll(urines);

                // The same items list object is created once and reused across filter changes.
                if (items == null)
                    items = new ArrayList<T>();
                else
                    items.clear();

                if (dataAdapter != null && dataAdapter.getCount() > 0) {
                    dataAdapter.clear();
                }

                Urine urine = new Urine();
                // Placeholder for the list view's first row; it is why the list click handler
                // subtracts one.
                items.add(0, (T)urine);//加入一个空白的

                //加入所有其他血尿酸数据
                items.addAll((List<T>)urines);

                if (items != null && dataAdapter != null) {
                    // 加载ListView
                    dataAdapter.addAll(items);
                    dataAdapter.notifyDataSetChanged();
                    // The list is invalidated only while it is the visible view.
                    if (listView.getVisibility() == View.VISIBLE)
                        listView.invalidate();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        try {

            int vId = view.getId();
            // Clicking a ToggleButton flips its checked state, so the clicked button is forced
            // back on and its partner off, making the pair a two-way switch. This button shows the
            // grid and hides the list.
            if (vId == R.id.btnViewTable) {
                if (!tableToggle.isChecked())
                    tableToggle.setChecked(true);
                if (gridToggle.isChecked())
                    gridToggle.setChecked(false);
                if (gridView.getVisibility() != View.VISIBLE)
                    gridView.setVisibility(View.VISIBLE);
                if (listView.getVisibility() == View.VISIBLE)
                    listView.setVisibility(View.INVISIBLE);
                return;
            }
            // Mirror of the branch above: this button shows the list and hides the grid.
            if (vId == R.id.btnViewGrid) {
                if (tableToggle.isChecked())
                    tableToggle.setChecked(false);
                if (!gridToggle.isChecked())
                    gridToggle.setChecked(true);
                if (gridView.getVisibility() == View.VISIBLE)
                    gridView.setVisibility(View.INVISIBLE);
                if (listView.getVisibility() != View.VISIBLE)
                    listView.setVisibility(View.VISIBLE);
                return;
            }
            // The three range toggles form a three-way switch in the same way. Each click reloads,
            // even when that range is already selected.
            if (vId == R.id.btnFilterLastWeek) {
                if (!weekToggle.isChecked())
                    weekToggle.setChecked(true);
                if (monthToggle.isChecked())
                    monthToggle.setChecked(false);
                if (threeMonthToggle.isChecked())
                    threeMonthToggle.setChecked(false);

                loadUrinesByFilter(FilterType.LastWeek);//加载最近一周血尿酸
                return;
            }
            if (vId == R.id.btnFilterLastMonth) {
                if (weekToggle.isChecked())
                    weekToggle.setChecked(false);
                if (!monthToggle.isChecked())
                    monthToggle.setChecked(true);
                if (threeMonthToggle.isChecked())
                    threeMonthToggle.setChecked(false);

                loadUrinesByFilter(FilterType.LastMonth);//加载最近一月血尿酸
                return;
            }
            if (vId == R.id.btnFilterLastMonth3) {
                if (weekToggle.isChecked())
                    weekToggle.setChecked(false);
                if (monthToggle.isChecked())
                    monthToggle.setChecked(false);
                if (!threeMonthToggle.isChecked())
                    threeMonthToggle.setChecked(true);

                loadUrinesByFilter(FilterType.ThreeMonth);//加载最近三月血尿酸
                return;
            }
        } catch (Exception ex) {
            Log.e("UrineListActivity", ex.getMessage(), ex);
        }
    }
}
