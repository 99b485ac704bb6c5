/*
 * Shows a grid of supported measuring devices for one user and opens the matching measurement
 * screen when one is tapped. loadDevices builds a fixed list of Device entries whose address field
 * holds a device-type constant, not a hardware address. The click handler maps that constant to an
 * activity class, stores the user id in shared preferences and starts the screen for a result. A
 * RESULT_OK that comes back is passed on as this activity's own result, and a separate link opens
 * the record history for the same user.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.chart.RecordActivity;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.mbb.BluetoothConnActivity;
import com.b569648152.nwz.util.Const;

import java.util.ArrayList;
import java.util.List;

public class MeasureStartDeviceActivity extends BaseActivity {


    /**
     * Launcher helper; the screen reads userId from this int extra and builds its grid only when
     * the value is positive.
     */
    public static void startAty(Context context, int userId) {
        Intent intent = new Intent(context, MeasureStartDeviceActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_measure_start_device);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.title_activity_measure_start));
        this.gridView = (GridView) this.findViewById(R.id.gvSelectDevice);
        Intent intent = getIntent();
        // Falls back to -1 when the extra is missing, and without a positive id the grid is never
        // filled, so the screen stays empty.
        userId = intent.getIntExtra("userId", -1);
        if (userId > 0) {
            this.loadDevices();//填充设备列表
            // The adapter wraps the devices list itself, so clearing the adapter in onDestroy also
            // empties that list.
            this.adapter = new SelectDeviceAdapter(this, R.layout.select_device_item, devices, 0, 0);
            this.gridView.setAdapter(adapter);
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (devices.size() > 0 && userId > 0) {
                        Intent intent = null;//根据地址判断类型，跳转到对应的页面
                        Device device = devices.get(position);
                        // Matching is by the type constant stored in the address field; an address
                        // that matches no branch leaves intent null, and the tap does nothing.
                        if (device.getAddress().equals(Const.DEVICE_PC304)) {
                            intent = new Intent(MeasureStartDeviceActivity.this, MeasurePC304Activity.class);//PC-304
                        } else if (device.getAddress().equals(Const.DEVICE_DNURSE)) {
                            intent = new Intent(MeasureStartDeviceActivity.this, MeasureDnurseActivity.class);//糖护士
                        } else if (device.getAddress().equals(Const.DEVICE_EMP_UI)) {
                            intent = new Intent(MeasureStartDeviceActivity.this, MeasureEmpUiActivity.class);//尿液仪
                        } else if (device.getAddress().equals(Const.DEVICE_MI1S)) {
                            intent = new Intent(MeasureStartDeviceActivity.this, MeasureMiBandActivity.class);//手环
                        } else if (device.getAddress().equals(Const.DEVICE_MISCALE)) {
                            intent = new Intent(MeasureStartDeviceActivity.this, MeasureMiScaleActivity.class);//体重秤
                        } else if (device.getAddress().equals(Const.DEVICE_BIOBPM)) {
                            intent = new Intent(MeasureStartDeviceActivity.this, BluetoothConnActivity.class);//血压计
                        } else if (device.getAddress().equals(Const.DEVICE_BIOGLU)) {
                            intent = new Intent(MeasureStartDeviceActivity.this, MeasureBioGluActivity.class);
                        }
                        if (intent != null) {
                            // The user id is written both to the measureuserId preferences file
                            // and to the extras, and commit() writes synchronously before the next
                            // screen starts.
                            SharedPreferences sharedPreferences = getSharedPreferences(
                                    "measureuserId", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("userId", userId);
                            editor.commit();

                            Bundle bundle = new Bundle();
                            bundle.putInt("userId", userId);
                            intent.putExtras(bundle);
                            // Every device screen is started with the same static requestCode,
                            // which onActivityResult checks.
                            startActivityForResult(intent, requestCode);//调用设备
                        }
                    }
                }
            });
            findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the history screen for the same user; it is not started for a result.
                    Intent intent = new Intent(activity, RecordActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // clearEx releases the adapter's image loader and empties the list; exceptions here
            // are swallowed because the activity is already being destroyed.
            if (this.adapter.getCount() > 0) {
                this.adapter.clearEx();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    this.finish();
                    return true;
                default:
                    break;
            }
        } catch (Exception ex) {
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only a RESULT_OK from a device screen is forwarded; any other result leaves this
            // activity's result unchanged.
            if (requestCode == MeasureStartDeviceActivity.requestCode && resultCode == Activity.RESULT_OK) {
                this.setResult(Activity.RESULT_OK);
            }
        } catch (Exception ex) {
        }
    }

    //加载设备
    private void loadDevices() {
        //创建集合
        devices = new ArrayList<Device>();

        //添加PC-304
        Device device = new Device();
        // Insertion order sets the grid order, and each address constant also picks the icon in
        // SelectDeviceAdapter and the target screen in the click handler.
        device.setName("PC-304");
        device.setAddress(Const.DEVICE_PC304);
        devices.add(device);

        //添加糖护士
        device = new Device();
        device.setName("糖护士");
        device.setAddress(Const.DEVICE_DNURSE);
        devices.add(device);

        //添加尿液仪
        device = new Device();
        device.setName("尿液仪");
        device.setAddress(Const.DEVICE_EMP_UI);
        devices.add(device);

        //添加体重秤
        device = new Device();
        device.setName("体重秤");
        device.setAddress(Const.DEVICE_MISCALE);
        devices.add(device);

        //添加手环
        device = new Device();
        device.setName("手环");
        device.setAddress(Const.DEVICE_MI1S);
        devices.add(device);

        //添加血压计
        device = new Device();
        device.setName("血压计");
        device.setAddress(Const.DEVICE_BIOBPM);
        devices.add(device);
    }

    /**
     * Static and shared by every device launch, so onActivityResult cannot tell which device
     * screen returned.
     */
    private static int requestCode = 1;

    private GridView gridView;
    private List<Device> devices;
    private SelectDeviceAdapter adapter = null;
    private int userId = -1;
}
